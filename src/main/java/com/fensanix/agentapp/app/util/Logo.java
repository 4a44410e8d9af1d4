/*
 * Gives each agent id a fixed avatar: a background colour and a picture, each picked from a
 * resource table by the id modulo that table's length. Logo.get keeps one instance per id in a
 * concurrent map. The first Logo of a given colour builds an oval background in a static cache
 * keyed by colour resource, and every later Logo of that colour reuses it through
 * getBackgroundDrawable. Colour and image are picked independently, so for non-negative ids the
 * pair repeats every 152 ids, the least common multiple of 8 and 38.
 */
package com.fensanix.agentapp.app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Logo {

    /**
     * Colour resource id from colors, not a resolved ARGB value; it is also the key into
     * backgroundDrawable.
     */
    public int color;
    /**
     * Drawable resource id taken from images.
     */
    public int image;
    /**
     * Per-agent cache that get fills; get only ever adds to it.
     */
    static Map<Long, Logo> map = new ConcurrentHashMap<>();
    private static int[] colors = new int[]{
            R.color.bg_avatar_1,
            R.color.bg_avatar_2,
            R.color.bg_avatar_3,
            R.color.bg_avatar_4,
            R.color.bg_avatar_5,
            R.color.bg_avatar_6,
            R.color.bg_avatar_7,
            R.color.bg_avatar_8};

    /**
     * One oval background per colour resource id, shared by every Logo of that colour.
     */
    static SparseArray<Drawable> backgroundDrawable = new SparseArray<>(colors.length*2);
    private static int[] images = new int[]{
            R.drawable.logo_airplane,
            R.drawable.logo_apple,
            R.drawable.logo_ball,
            R.drawable.logo_bee,
            R.drawable.logo_bug,
            R.drawable.logo_cat,
            R.drawable.logo_cloud,
            R.drawable.logo_coffee,
            R.drawable.logo_compass,
            R.drawable.logo_cookie,
            R.drawable.logo_crocodile,
            R.drawable.logo_diamond,
            R.drawable.logo_dolphin,
            R.drawable.logo_duck,
            R.drawable.logo_fish,
            R.drawable.logo_flag,
            R.drawable.logo_ghost,
            R.drawable.logo_glass,
            R.drawable.logo_leaf,
            R.drawable.logo_light,
            R.drawable.logo_night,
            R.drawable.logo_octopus,
            R.drawable.logo_owl,
            R.drawable.logo_panda,
            R.drawable.logo_penguin,
            R.drawable.logo_pine_tree,
            R.drawable.logo_pizza,
            R.drawable.logo_robot,
            R.drawable.logo_rocket,
            R.drawable.logo_saxophone,
            R.drawable.logo_star_1,
            R.drawable.logo_sun,
            R.drawable.logo_sword,
            R.drawable.logo_tie,
            R.drawable.logo_traffic,
            R.drawable.logo_umbrella,
            R.drawable.logo_whale,
            R.drawable.logo_wolf
    };

    public Logo(long agent_id) {
        image = getImage(agent_id);
        color = getColor(agent_id);
        // Only the first Logo of this colour builds the drawable; later instances reuse the cached
        // one.
        if(backgroundDrawable.indexOfKey(color) < 0) {
            createBackgroundDrawable(color);
        }
    }

    private void createBackgroundDrawable(int color) {
        // The parameter is overwritten with the resolved colour value. The cache key below is
        // therefore this.color, the resource id, which matches the lookup in
        // getBackgroundDrawable. JivoApplication.get() must already return a context, so the
        // application has to exist before any Logo is built.
        color = ContextCompat.getColor(JivoApplication.get(), color);
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.getPaint().setColor(color);
        backgroundDrawable.put(this.color,sd);
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable.get(color);
    }

    private int getColor(long agent_id) {
        // The divisor is colors.length = 8: agent 10 gives 10 % 8 = 2, bg_avatar_3; an id of
        // -1 maps to 0.
        int index= (int) (agent_id % colors.length);
        if (index == -1) index = 0;
        // Other negative remainders wrap into range: -3 % 8 is -3, and adding 8 gives index 5.
        if (index < 0) index += colors.length;
        return colors[index];
    }

    private int getImage(long agent_id) {
        // The divisor is 38: agent 10 gives index 10, logo_crocodile.
        int index= (int) (agent_id % images.length);
        if (index == -1) index = 0;
        // -5 % 38 is -5, and adding 38 gives index 33, logo_tie.
        if (index < 0) index += images.length;
        return images[index];
    }

    /**
     * Returns the stored Logo for the id, or builds and stores one on the first request so later
     * calls for that id reuse it.
     */
    public static Logo get(long agent_id) {
        Logo logo = map.get(agent_id);
        if (logo == null) {
            logo = new Logo(agent_id);
            map.put(agent_id, logo);
        }
        return logo;
    }

}
