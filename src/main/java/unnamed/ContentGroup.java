/*
 * Builds a group of content from a shape-group model, applies an optional transform, and passes
 * drawing, bounds, path building and key-path lookup on to its children. The constructor turns
 * each model item into content and drops nulls. It creates a TransformKeyframeAnimation when the
 * group holds a transform model, and lets greedy children absorb the content list. Drawing, bounds
 * and paths visit children from last to first, while key-path lookup and getPathContents go first
 * to last. The matrix, path and rect fields are reused scratch state, so each call overwrites what
 * the previous one left there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final String name;
    public final boolean hidden;
    public final List<Content> contents;
    public final LottieDrawable lottieDrawable;

    /**
     * Stays null when the group model has no AnimatableTransform item; every method then uses the
     * incoming matrix or identity and full opacity.
     */
    public TransformKeyframeAnimation transform;

    /**
     * Built lazily by getPathContents and then kept.
     */
    public List<PathContent> pathContent;

    private static List<Content> contentsOf(LottieDrawable lottieDrawable, BaseLayer layer,
                                            ShapeGroup group) {
        List<ContentModel> inputContents = group.getItems();
        List<Content> contents = new ArrayList<>(inputContents.size());
        for (int i = 0; i < inputContents.size(); i++) {
            ContentModel content = inputContents.get(i);
            // Items whose toContent returns null are left out, so contents can be shorter than the
            // model's item list.
            Content converted = content.toContent(lottieDrawable, layer);
            if (converted != null) {
                contents.add(converted);
            }
        }
        return contents;
    }

    /**
     * Returns the first transform model in the group, or null if there is none.
     */
    private static AnimatableTransform trimPathOf(ShapeGroup group) {
        // Checks items in list order; any later AnimatableTransform is ignored.
        for (int i = 0; i < group.getItems().size(); i++) {
            ContentModel content = group.getItems().get(i);
            if (content instanceof AnimatableTransform) {
                return (AnimatableTransform) content;
            }
        }
        return null;
    }

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer,
                        ShapeGroup shapeGroup) {
        this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                contentsOf(lottieDrawable, layer, shapeGroup), trimPathOf(shapeGroup));
    }

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, String name, boolean hidden,
                        List<Content> contents, AnimatableTransform trimPath) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        if (trimPath != null) {
            // The animations are added to the layer and this group listens to them, so every
            // change of a transform value reaches onValueChanged and invalidates the drawable.
            transform = new TransformKeyframeAnimation(trimPath);
            transform.addAnimationsToLayer(layer);
            transform.addListener(this);
        }

        List<GreedyContent> greedyContents = new ArrayList<>();
        // Greedy children are gathered from last to first. For contents [A, G1, B, G2] the list
        // becomes [G2, G1].
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof GreedyContent) {
                greedyContents.add((GreedyContent) content);
            }
        }

        // Walking that reversed list from its end restores forward order: G1 absorbs first, then
        // G2. Each one gets an iterator positioned after the last element of the live contents
        // list.
        for (int i = greedyContents.size() - 1; i >= 0; i--) {
            greedyContents.get(i).absorbContent(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // One list object is handed to every child and keeps growing after each call. With
        // contentsBefore [X] and contents [A, B, C], C is called while the list is [X] and gets
        // after = [A, B]. B is called at [X, C] with [A], and A at [X, C, B] with [].
        List<Content> myContents = new ArrayList<>(contentsBefore.size() + contents.size());
        myContents.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(myContents, contents.subList(0, i));
            myContents.add(content);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // A missing opacity animation counts as 100 percent.
            int opacity = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
            // Apply parent contentGroup alpha
            int alpha = (int) (opacity / 100f * parentAlpha / 255f * 255f);
            parentAlpha = alpha;
        }

        // Children are drawn from last to first, so index 0 is painted last and ends up on top.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, parentAlpha);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }

        // rect is cleared only once here, and each child writes its bounds into it before they are
        // unioned. outBounds is never reset, so earlier contents of the caller's rectangle are
        // kept.
        rect.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(rect, matrix, applyParents);
                outBounds.union(rect);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Only transform properties are forwarded; without a transform the callback is dropped.
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public Path getPath() {
        // The path uses only the group's own transform, not any parent matrix, because getPath
        // receives none.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }

        path.reset();

        // A hidden group still returns the shared path, now reset to empty.
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof PathContent) {
                // Each child path is copied into the shared path after being mapped through the
                // group matrix.
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    /**
     * Returns the contents of this group that provide a path, built once and cached.
     */
    public List<PathContent> getPathContents() {
        // The list is filtered from contents on the first call only, and later calls return the
        // same list.
        if (pathContent == null) {
            pathContent = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof PathContent) {
                    pathContent.add((PathContent) content);
                }
            }
        }
        return pathContent;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        if (!keyPath.matches(name, depth)) {
            // This is not the path we're looking for.
            return;
        }

        // A group named "__container" adds no key segment and never resolves itself, but its
        // children can still be searched below.
        if (!"__container".equals(name)) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(name);

            if (keyPath.fullyResolvesTo(name, depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(name, depth)) {
            // The keyPath decides how far the depth moves for this name, and children are searched
            // at the new depth.
            int newDepth = depth + keyPath.incrementDepthBy(name, depth);
            for (int i = 0; i < contents.size(); i++) {
                Content child = contents.get(i);
                if (child instanceof KeyPathElement) {
                    ((KeyPathElement) child).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }
}
