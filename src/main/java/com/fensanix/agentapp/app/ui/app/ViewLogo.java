/*
 * Shows an avatar for an operator, user, visitor or chat group. setUser sends operators to
 * setOperator and other users to setData, and visitors use setData too. setData builds a logo id
 * from the customer and visitor ids and passes it to setUserUrl. Before loading, both paths store
 * an ImageInfo of id, url and flag as the view tag. A new image is loaded only when the new
 * ImageInfo differs from the tag, so calls that repeat the same data do nothing.
 */
package com.fensanix.agentapp.app.ui.app;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.clientinfo.BotUser;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.ui.shared.widgets.UIImageView;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.Logo;
import com.fensanix.agentapp.app.visitors.IVisitorInfo;
import com.fensanix.mobile.support.view.AvatarView;

import javax.annotation.Nullable;

/**
 * Изображение для логотипа
 * @noinspection unused
 */
public class ViewLogo extends UIImageView {

    public ViewLogo(Context context) {
        super(context);
    }

    public ViewLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLogo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Устанавливает логотип оператора
     *
     * @param operator Данные, по которым устанавливается логотип
     */
    private void setOperator(IOperatorInfo operator) {
        // Bot operators get a fixed avatar and return before the tag is read or written.
        final boolean isBot = operator instanceof BotUser;
        if(isBot) {
            setBackgroundColor(Color.TRANSPARENT);
            setImageResource(R.drawable.ic_bot_avatar);
            return;
        }
        // A null operator id is treated as 0. The flag is always true here, so an empty image URL
        // gives the empty avatar rather than a generated logo.
        ImageInfo info = new ImageInfo(operator.getId() != null ? operator.getId() : 0, operator.getImage(), true);
        // The tag is cast to ImageInfo, so this code relies on the tag having been set only by
        // this class.
        if (getTag() == null || !((ImageInfo)getTag()).equals(info)) {
            // The current image is cleared before the new tag is set, so the old avatar is not
            // left in place while the new source is applied.
            setImage((String)null);
            setTag(info);
            final String url = operator.getImage();
            if (url == null || url.isEmpty()) {
                setBackgroundColor(Color.TRANSPARENT);
                if(isBot) {
                    setImageResource(R.drawable.ic_bot_avatar);
                } else {
                    setImage(R.drawable.avatar_empty);
                }
            } else {
                setBackgroundColor(Color.TRANSPARENT);
                setImage(url);
            }
        }
    }

    /**
     * Заполняет логотип
     * @param user Пользователь, для которого нужно установить логотип
     */
    private void setUserInfo(IUserInfo user) {

        // A null user leaves the view unchanged.
        if(user == null) return;

        this.setData(user.getId(), user.getVisitorId(), user.getImage());
    }

    /**
     * Logo generation is always allowed on this path, so a user or visitor without an image URL
     * gets a generated logo.
     */
    public void setData(int customerId, String visitorId, String url) {
        this.setUserUrl(JivoImageUtils.getLogoId(customerId,visitorId), url, false);
    }

    /**
     * Заполняет логотип
     * @param userInfo Пользователь, для которого нужно установить логотип
     */
    public void setUser(IUserInfo userInfo) {
        if(userInfo instanceof IOperatorInfo) {
            setOperator((IOperatorInfo) userInfo);
        } else {
            setUserInfo(userInfo);
        }
    }

    /**
     * A null visitor leaves the view unchanged.
     */
    public void setVisitor(IVisitorInfo visitorInfo) {
        if(visitorInfo == null) return;
        this.setData(visitorInfo.getClientId(), visitorInfo.getId(), visitorInfo.getImage());
    }

    /**
     * Устанавливает логотип
     * @param clientId Идентификатор логотипа
     * @param url Адрес логотипа
     * @param preventGen Если true, при пустом адресе логотип не генерируется
     */
    public void setUserUrl(long clientId, String url, boolean preventGen) {
        ImageInfo info = new ImageInfo(clientId, url, preventGen);
        Object tag = getTag();
        // All three fields must match for a skip. For example, the same id and URL with a
        // different preventGen still counts as a change and reloads.
        if (tag == null || !tag.equals(info)) {
            setImage((String)null);
            setTag(info);
            if (JivoStringUtils.isEmpty(url)) {
                if (preventGen) {
                    setBackgroundColor(Color.TRANSPARENT);
                    setImage(R.drawable.avatar_empty);
                } else {
                    // With no URL and generation allowed, the background color and image both come
                    // from Logo.get for this clientId.
                    Logo logo = Logo.get(clientId);
                    setBackgroundColor(logo.color);
                    setImage(logo.image);
                }
            } else {
                setBackgroundColor(Color.TRANSPARENT);
                setImage(url);
            }
        }
    }

    /**
     * The tag is neither read nor set here, so every call sets the background and image again.
     */
    public void setGroupUrl(@Nullable String iconCode) {
        setBackgroundColor(Color.TRANSPARENT);
        if(JivoStringUtils.isEmpty(iconCode)) {
            setImage(R.drawable.avatar_empty);
        } else {
            setGroupImage(AvatarView.getGroupIconPath(iconCode));
        }
    }

    /**
     * Value object that records what the view was last asked to show. Its equals and hashCode
     * compare id, url and noGenerate.
     */
    private static class ImageInfo {
        long id;
        String url;

        private boolean noGenerate;

        public ImageInfo(long clientId, String url, boolean preventGen){
            this.id = clientId;
            this.url = url;
            this.noGenerate = preventGen;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ImageInfo imageInfo = (ImageInfo) o;

            if (noGenerate != imageInfo.noGenerate) return false;
            if (id != imageInfo.id) return false;
            // Two null URLs are equal. A null URL never equals a non-null one.
            return url != null ? url.equals(imageInfo.url) : imageInfo.url == null;

        }

        @Override
        public int hashCode() {
            int result = url != null ? url.hashCode() : 0;
            result = 31 * result + (noGenerate ? 1 : 0);
            // The 64-bit id is folded into 32 bits by XOR of its upper and lower halves.
            result = 31 * result + (int) (id ^ (id >>> 32));
            return result;
        }
    }
}
