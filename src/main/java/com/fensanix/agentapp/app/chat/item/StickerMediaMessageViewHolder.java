/*
 * Loads a sticker image with Picasso and clears the companion text once the image has loaded. The
 * URL last requested is kept in the ImageView's tag, so binding the same sticker again skips the
 * reload.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class StickerMediaMessageViewHolder extends ChatViewHolder {

    ImageView src;
    TextView text;

    public StickerMediaMessageViewHolder(View view) {
        super(view);
        src = view.findViewById(R.id.item_chat_media_src);
        text = view.findViewById(R.id.item_chat_media_text);
    }

    @Override
    protected void bind(ChatMessage message) {
        // getMedia() is dereferenced directly, so the bound message must carry media.
        String file = message.getMedia().getFile();
        // With no file, the text is cleared and the image view is left as it was.
        if(JivoStringUtils.isEmpty(file)){
            text.setText("");
            return;
        }

        // A missing or different tag means the view was showing another sticker, so the old bitmap
        // is cleared before the new load starts.
        if(src.getTag() == null || !src.getTag().equals(file)){
            src.setImageBitmap(null);
            final Callback picassoCallbacks = new Callback() {
                @Override
                public void onSuccess() {
                    text.setText("");
                }

                @Override
                public void onError(Exception e) {
                }
            };

            try {
                Picasso.get().load(file).into(src, picassoCallbacks);
                // The tag is set only after into returns without throwing. A failed call keeps the
                // old tag, so the next bind tries the load again.
                src.setTag(file);
            } catch (Exception e) {
                Timber.i(e, "%s", file);

            }
        } else {
            text.setText("");
        }
    }

    @Override
    public void onAttached() {
        // no data
    }

}
