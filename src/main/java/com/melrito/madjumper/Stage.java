/*
 * Chooses a background texture and an overlay region for a level number at construction; the
 * getters only return them.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Stage {

    public int id;
    private Texture bg;
    private TextureRegion cloud;

    public Stage(int id) {

        // 1 gives lvl1 with cloud, 2 lvl5 with meteor, 3 lvl2 with meteor, 4 lvl3 with lava, 5
        // lvl4 with galax; any other id, such as 0 or 6, takes default: lvl5 with cloud. Where
        // default sits among the cases does not affect matching.
        switch (id) {
        case 1:
            bg = Assets.loadTexture("data/levels/lvl1.png");
            cloud= Assets.cloud;
            break;
        default:
            bg = Assets.loadTexture("data/levels/lvl5.png");
            cloud = Assets.cloud;
            break;
        case 3:
            bg = Assets.loadTexture("data/levels/lvl2.png");
            cloud = Assets.meteor;
            break;
        case 2:
            bg = Assets.loadTexture("data/levels/lvl5.png");
            cloud = Assets.meteor;
            break;
        case 4:
            bg = Assets.loadTexture("data/levels/lvl3.png");
            cloud = Assets.lava;
            break;
        case 5:
            bg = Assets.loadTexture("data/levels/lvl4.png");
            cloud = Assets.galax;
            break;
        }
    }

    public Texture getBg() {
        return bg;
    }

    public TextureRegion getCloud() {
        return cloud;
    }

}
