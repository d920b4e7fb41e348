/*
 * Shows a centred splash image on a white background while game assets load, then hands control to
 * the main menu. update drives a four-state machine one step per call. The first call only
 * advances, the second runs the blocking Assets.load, and later calls wait until accumulated frame
 * time passes five seconds. The final step loads Swarm, sometimes shows an ad and switches to
 * MainMenuScreen. present only draws, and dispose releases the static splash texture made in the
 * constructor along with the batch.
 */
package com.melrito.madjumper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.melrito.madjumper.other.Timer;

public class SplashScreen extends Screen {    

    private enum eSplashState {PRE_ASSETS_LOAD, ASSETS_LOAD, POST_ASSETS_LOAD, SPLASH_END}  
    /**
     * Compared with time counted from construction, so time spent in Assets.load counts toward it.
     */
    private static final float SPLASH_SCREEN_DISPLAY_TIME = 5F;    

    private float mCumulativeDeltaTime; 
    private eSplashState mState;
    
    Timer time = new Timer();
    
    boolean firstTime = true;
    
        OrthographicCamera guiCam;
    SpriteBatch batcher;
    
    public static Texture splash;
    public static TextureRegion splashRegion;

    public SplashScreen(Game game) {
        super(game);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        // A fixed 480x800 view centred on its midpoint, so present works in these units whatever
        // the screen size.
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(480 / 2, 800 / 2, 0);
        batcher = new SpriteBatch();
        
        mState = eSplashState.PRE_ASSETS_LOAD;
        
        splash = new Texture(Gdx.files.internal("data/splash.png"), false);
        
        splash.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        
        // Takes a 512x252 area starting two texels down; present stretches it into a 2:1 box.
        splashRegion = new TextureRegion(splash, 0, 2, 512, 252);
        
        time.start();
    }
    
    @Override
    public void update(float deltaTime) {
        mCumulativeDeltaTime += deltaTime;

        // Advances one loading step per frame so the splash is drawn before assets load
        switch (mState) {
        case PRE_ASSETS_LOAD:
            mState = eSplashState.ASSETS_LOAD;
            break;
        case ASSETS_LOAD:
            Assets.load();
            mState = eSplashState.POST_ASSETS_LOAD;
            break;
        case POST_ASSETS_LOAD:
            if (mCumulativeDeltaTime > SPLASH_SCREEN_DISPLAY_TIME) {
                mCumulativeDeltaTime = 0f;
                mState = eSplashState.SPLASH_END;
            }
            
            if (Gdx.app.getType() == Application.ApplicationType.Android && firstTime) {               
                firstTime = false;
            }
            break;
        case SPLASH_END:
            game.loadSwarm();
            
            // Roughly one call in ten shows an ad.
            if (MathUtils.randomBoolean(0.1f))
                game.showAd();
            
            game.setScreen(new MainMenuScreen(game));
            break;
        default:
            mState = eSplashState.PRE_ASSETS_LOAD;
        }
        
    }

    @Override
    public void present(float deltaTime) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(1,1,1, 1);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        // With blending off, transparent splash pixels are not mixed with the white clear colour.
        batcher.disableBlending();
        batcher.begin();
        // Example: 480*0.85 = 408 wide and 240*0.85 = 204 high, so x = 240-204 = 36 and y =
        // 400-102 = 298 centre the image in the view.
        float widthScaling = 0.85f;
        float heightScaling = widthScaling;
        batcher.draw(splashRegion, 480/2-(480*widthScaling)/2, 800/2-(240*heightScaling)/2, 480*widthScaling, 240*heightScaling);
        batcher.end();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        time.start();
    }

    @Override
    public void dispose() {
        splash.dispose();
        batcher.dispose();
    }

    
}
