package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

/**
 * Stand-in for Lottie's GreedyContent (com.airbnb.lottie.animation.content, package-private in
 * Lottie 3.7.0 and so out of reach from here): content that takes over the contents after it.
 */
public interface GreedyContent {
    void absorbContent(ListIterator<Content> contents);
}
