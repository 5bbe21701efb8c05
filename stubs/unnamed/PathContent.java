package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/**
 * Stand-in for Lottie's PathContent (com.airbnb.lottie.animation.content, package-private in Lottie
 * 3.7.0 and so out of reach from here): content that gives a path. Lottie's own contents implement
 * their package's interface, not this one.
 */
public interface PathContent extends Content {
    Path getPath();
}
