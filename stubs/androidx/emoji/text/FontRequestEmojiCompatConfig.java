// Stands in for androidx.emoji:emoji's FontRequestEmojiCompatConfig (not served here): the EmojiCompat
// configuration naming a downloadable emoji font; the stand-in EmojiCompat does not fetch it.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super();
    }
}
