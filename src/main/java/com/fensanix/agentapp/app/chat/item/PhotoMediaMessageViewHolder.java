/*
 * Renders a chat photo message whose views are driven by a PhotoMessageViewModel rather than set
 * in bind directly. bind pushes the chat id, message id and ChatMessage into the view model.
 * Observers registered in the constructor on the given LifecycleOwner then redraw the holder,
 * either as a deleted placeholder or as a sized thumbnail loaded with Glide, and they also
 * reformat the reaction chips. Chip taps go back to the view model, while long presses and the add
 * chip open reaction dialogs keyed by the view model's chat and message ids.
 */
package com.fensanix.agentapp.app.chat.item;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.mobile.model.repository.media.Media;
import com.fensanix.mobile.support.extensions.ContextKt;
import com.fensanix.mobile.support.extensions.DrawableKt;
import com.fensanix.mobile.ui.chat.reaction.PhotoItemState;
import com.fensanix.mobile.ui.chat.reaction.PhotoMessageViewModel;
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment;
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment;

public class PhotoMediaMessageViewHolder extends MediaMessageViewHolder {

    /**
     * Shared by the observers and every click handler. bind writes the current message's ids into
     * it, so the listeners act on the ids of the message bound most recently.
     */
    private final PhotoMessageViewModel mViewModel;
    /**
     * May be null when the layout lacks progressView; every access goes through setVisibilityTo,
     * which ignores null.
     */
    ProgressBar mProgressView;
    
    public PhotoMediaMessageViewHolder(
            @NonNull View view,
            LifecycleOwner lifecycleOwner,
            PhotoMessageViewModel viewModel
    ) {
        super(view);
        mProgressView = view.findViewById(R.id.progressView);
        mViewModel = viewModel;

        // Observers are attached once per holder, not once per bind. They read the inherited
        // message field when they fire, so reactions are formatted against whichever message is
        // bound at that moment.
        viewModel.getReactionsList().observe(lifecycleOwner, reactionEntries -> {
            if (reactionsContainer != null){
                formatReactions(reactionsContainer, message, reactionEntries);
            }
        });
        // A deleted state wins over any photo data; otherwise the whole photo layout is recomputed
        // from the state on each emission.
        viewModel.getState().observe(lifecycleOwner, photoItemState -> {
            if (photoItemState.isDeleted()) {
                setDeletedState();
            } else {
                setPhotoState(photoItemState);
            }
        });

        if (frame != null){
            // URL and file name are read from the view model at tap time rather than captured
            // here, so a recycled holder reports the values of its current message.
            frame.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onPhotoClicked(
                            mViewModel.getPhotoUrl(),
                            mViewModel.getFileName()
                    );
                }
            });
        }
    }

    @Override
    protected void formatBackground() {
        if (frame == null) return;
        // Only a CardView frame gets a side-dependent tint: gray for own messages and green for
        // others. Any other frame type gets the outgoing bubble drawable for both sides.
        if (frame instanceof CardView){
            if (message.isSelf()){
                ((CardView) frame).setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.jv_surface_gray));
            } else {
                ((CardView) frame).setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.jv_green_500));
            }
        } else {
            frame.setBackgroundResource(R.drawable.msg_outgoing);
        }
    }

    @Override
    protected void formatMessageColor() {
        // The time is drawn white at full opacity on the bg_photo_time backdrop. setDeletedMessage
        // resets both the colour and the backdrop.
        if (time == null) return;
        time.setTextColor(ContextCompat.getColor(getContext(), R.color.jv_white));
        time.setAlpha(1);
        View view = itemView.findViewById(R.id.timeContainer);
        if (view != null) {
            view.setBackgroundResource(R.drawable.bg_photo_time);
        }
    }

    @Override
    protected boolean isReactionsAvailable() {
        return mViewModel.getReactionsAvailable();
    }

    @Override
    protected View.OnClickListener getChipClickListener() {
        return v -> {
            // Each chip carries its reaction name in the view tag, so the cast requires that tag
            // to be a String or null.
            String reactionName = (String) v.getTag();
            mViewModel.changeReaction(reactionName);
        };
    }

    @Override
    protected View.OnClickListener getChipAddClickListener() {
        return v -> {
            // When no FragmentActivity is found from the context, the tap does nothing.
            FragmentActivity activity = ContextKt.findActivity(
                    getContext()
            );
            if (activity != null) {
                ChooseReactionFragment.show(
                        activity.getSupportFragmentManager(),
                        mViewModel.getChatId(),
                        mViewModel.getMsgId()
                );
            }
        };
    }

    @Override
    protected View.OnLongClickListener getChipLongClickListener() {
        return v -> {
            FragmentActivity activity = ContextKt.findActivity(getContext());
            if (activity != null) {
                ReactionsListFragment.show(
                        activity.getSupportFragmentManager(),
                        mViewModel.getMsgId()
                );
            }
            // Returning true consumes the long press, so the chip's click listener does not also
            // fire.
            return true;
        };
    }
    
    /**
     * Swaps the photo for a styled placeholder in the name view and hides the size, the image view
     * and the reactions.
     */
    private void setDeletedState() {
        if (mediaName != null) {
            setDeletedMessage(mediaName);
            mediaName.setVisibility(View.VISIBLE);
        }
        setVisibilityTo(mediaSize, View.GONE);
        setVisibilityTo(fileLogo, View.GONE);
        setVisibilityTo(reactionsContainer, View.GONE);
    }

    private void setDeletedMessage(@NonNull TextView mediaName) {
        SpannableString spannableString = new SpannableString(
                getContext().getString(R.string.Message_Deleted)
        );
        // The colour span and the italic span each cover the whole localized text, from 0 to its
        // length.
        spannableString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(
                                getContext(),
                                R.color.jv_on_surface_medium_emphasis
                        )
                ),
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new StyleSpan(Typeface.ITALIC),
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        mediaName.setText(spannableString);
        if (time != null) {
            time.setTextColor(
                    ContextCompat.getColor(
                            getContext(),
                            R.color.jv_on_surface_medium_emphasis
                    )
            );
            time.setAlpha(1);
            // Clearing this background removes the backdrop that formatMessageColor set behind the
            // time.
            View view = itemView.findViewById(R.id.timeContainer);
            if (view != null) {
                view.setBackground(null);
            }
        }
    }

    @Override
    protected int getLogoRes() {
        // Returns 0 instead of a drawable id; the image in fileLogo comes from the Glide load in
        // setPhotoState.
        return 0;
    }

    @Override
    protected void bind(ChatMessage message) {
        if (mViewModel != null){
            // message.chat is unboxed with intValue, so a message without a chat id throws here.
            // mViewModel is final and set from the constructor, so the null check only matters if
            // null was passed in.
            mViewModel.setChatId(message.chat.intValue());
            mViewModel.setMsgId(message.getId());
            mViewModel.getChatMessage().setValue(message);
        }
    }

    private void setPhotoState(PhotoItemState state) {
        // The name view is hidden by default; it is shown again further down only when the state
        // carries an error.
        setVisibilityTo(mediaName, View.GONE);
        setVisibilityTo(reactionsContainer, View.VISIBLE);
        if (fileLogo != null) {
            setVisibilityTo(fileLogo, View.VISIBLE);
            int width = state.getSize().getFirst();
            int height = state.getSize().getSecond();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fileLogo
                    .getLayoutParams();
            // An unknown height falls back to a fixed 160 by 160 dp box.
            if (height == 0) {
                params.width = DrawableKt.getDpInt(160);
                params.height = DrawableKt.getDpInt(160);
            } else {
                // A known height with an unknown width assumes a width of 160 so the ratio stays
                // defined. The height is clamped to 60 to 216 and treated as dp, and the width
                // follows the aspect ratio. Example: size 500x1000 gives a ratio of 0.5 and a
                // height clamped to 216 dp; at density 2 that is 432 px, so the box is 216x432 px.
                if (width == 0) width = 160;
                float ratio = 1f * width / height;
                int h = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        clamp(height, 216, 60),
                        getContext().getResources()
                                .getDisplayMetrics()
                );
                int w = (int) (h * ratio);
                params.width = w;
                params.height = h;
            }
            // Writing the params back and requesting layout makes the new box size take effect on
            // a reused view.
            fileLogo.setLayoutParams(params);
            fileLogo.requestLayout();
            fileLogo.invalidate();

            Media media = state.getMedia();
            if (media != null) {
                // The spinner is shown for the Glide load, and both listener callbacks hide it.
                // The isLoading block below runs right after and sets the spinner for this pass
                // from the state.
                setVisibilityTo(mProgressView, View.VISIBLE);
                Glide.with(getContext())
                        .load(media.thumb(DrawableKt.getDpInt(216)))
                        .centerCrop()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(
                                    @Nullable
                                    GlideException e,
                                    Object model,
                                    @NonNull
                                    Target<Drawable> target,
                                    boolean isFirstResource
                            ) {
                                setVisibilityTo(mProgressView, View.GONE);
                                // Returning false lets Glide continue with its default failure
                                // handling, so the error drawable set below is still shown.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(
                                    @NonNull
                                    Drawable resource,
                                    @NonNull
                                    Object model,
                                    @NonNull
                                    Target<Drawable> target,
                                    @NonNull
                                    DataSource dataSource,
                                    boolean isFirstResource
                            ) {
                                setVisibilityTo(mProgressView, View.GONE);
                                // Returning false again leaves it to Glide to place the drawable
                                // into fileLogo.
                                return false;
                            }
                        })
                        .error(R.drawable.vic_img_no_image_216)
                        .into(fileLogo);
            }
        }

        // Loading hides the name view, but the error check that follows can show it again.
        if (state.isLoading()){
            setVisibilityTo(mediaName, View.GONE);
            setVisibilityTo(mProgressView, View.VISIBLE);
        } else {
            setVisibilityTo(mProgressView, View.GONE);
        }

        // A non-empty error is turned into text with asString and shown in the name view. Because
        // this check runs last, the error text stays visible even while loading.
        if (!state.getError().isEmpty() && mediaName != null) {
            mediaName.setText(state.getError().asString(getContext().getResources()));
            mediaName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The upper bound is checked before the lower: clamp(300, 216, 60) gives 216, clamp(30, 216,
     * 60) gives 60 and clamp(100, 216, 60) gives 100.
     */
    private int clamp(int value, int maxValue, int minValue) {
        if (value > maxValue) return maxValue;
        else return Math.max(value, minValue);
    }

    /**
     * Used for views that may be null in this holder's layout.
     */
    private void setVisibilityTo(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected void formatUser() {
        super.formatUser();
        // agentName is used without a null check, so the layout must contain it. The name stays
        // hidden on photo messages.
        agentName.setVisibility(View.GONE);
    }
}
