package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk types to clean, in order, and the thread that cleans them (JunkCleanTask).
 */
public class JunkCleaner {
    public List<Integer> types = new ArrayList<>();
    public Thread thread;
}
