/*
 * Base dialog that sizes its window from the screen width when attached and can close through an
 * animator. onCreate must run before onAttachedToWindow, because it loads the display metrics that
 * the width step reads; Dialog calls them in that order when the dialog is shown. onCreate also
 * treats the instance as a LockDialog: it fills that dialog's loader, list, search input and
 * adapter, and hooks a LockDialogPresenter to the search input's text changes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.similar.SafeLinearLayoutManager;

public abstract class AnimatedDialog extends Dialog {
    /**
     * Window width in pixels, or -2 (WRAP_CONTENT) when widthRatio is zero. It is set in
     * onAttachedToWindow.
     */
    public int dialogWidth;
    public DisplayMetrics displayMetrics;
    public AnimatorSet dismissAnimator;
    public AnimatorSet showAnimator;
    public Context context;
    /**
     * Fraction of the screen width that the window takes; 1.0 means full width.
     */
    public float widthRatio = 1.0f;

    public AnimatedDialog(Context context) {
        super(context, 2131689669);
        this.context = context;
    }

    /**
     * Closes with no animation. The animator listeners call this instead of dismiss() so that they
     * do not go back into the animation path.
     */
    public void dismissNow() {
        super.dismiss();
    }

    @Override // android.app.Dialog
    public void dismiss() {
        // No dismiss animation is set, so the dialog closes right away.
        this.dismissAnimator = null;
        if (this.dismissAnimator == null) {
            super.dismiss();
            return;
        }
        // When an animator is present, closing waits for it to end or be cancelled, and both paths
        // finish through dismissNow.
        this.dismissAnimator.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                AnimatedDialog.this.dismissNow();
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
                AnimatedDialog.this.dismissNow();
            }
        });
        this.dismissAnimator.start();
    }

    @Override // android.app.Dialog
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        this.widthRatio = 1.0f;
        if (this.widthRatio == 0.0f) {
            this.dialogWidth = -2;
        } else {
            // Width is the screen width scaled by the ratio and truncated. For example, 1080 px at
            // 1.0 gives 1080, and at 0.9 gives 972.
            this.dialogWidth = (int) (this.displayMetrics.widthPixels * this.widthRatio);
        }
        // Only the width of the window's layout params changes; the other attributes are written
        // back as they were read.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = this.dialogWidth;
        dialogWindow.setAttributes(lp);
        // No show animation is set.
        this.showAnimator = null;
        if (this.showAnimator != null) {
            this.showAnimator.addListener(new Animator.AnimatorListener() {
                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationRepeat(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationCancel(Animator animation) {
                    // A cancelled show animation closes the dialog.
                    AnimatedDialog.this.dismissNow();
                }
            });
            this.showAnimator.start();
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492961);
        // Cached here for onAttachedToWindow, which runs later and reads widthPixels from it.
        this.displayMetrics = this.context.getResources().getDisplayMetrics();
        // The setup below relies on the concrete type being LockDialog and fills that dialog's
        // fields.
        LockDialog dialog = (LockDialog) this;
        dialog.lockInfoLoader = new LockInfoLoader(dialog, dialog.context);
        dialog.recycler = dialog.findViewById(R.id.rv_lock_search);
        dialog.searchInput = (EditText) dialog.findViewById(2131296414);
        dialog.recycler.setLayoutManager(new SafeLinearLayoutManager(dialog.context));
        dialog.adapter = new ChooserAdapter(dialog.context);
        dialog.recycler.setAdapter(dialog.adapter);
        // The presenter receives each edit of searchInput as a text-change event.
        dialog.searchInput.addTextChangedListener(new LockDialogPresenter(dialog));
    }
}
