/*
 * A sprite that holds a TableScene and passes itself to it when a touch ends on it;
 * HudButtons.createSelectableSprite builds it.
 */
package archer.client.utils;

import android.view.MotionEvent;

import archer.client.board.TableScene;

final class SelectableSprite extends org.anddev.andengine.d.e.b {
    private final TableScene comun;

    SelectableSprite(final org.anddev.andengine.opengl.c.d.c pTiledTextureRegion, final TableScene comun) {
        super(0, 0, pTiledTextureRegion);

        this.comun = comun;
    }

    @Override
    public final boolean a(final org.anddev.andengine.e.a.a_2 pSceneTouchEvent,
                           final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        switch (pSceneTouchEvent.e()) {
            case MotionEvent.ACTION_UP:
                comun.onSpriteTouched(this);
                break;
            default:
                break;
        }

        // True is returned for every event, not only for the touch-up that reaches
        // onSpriteTouched.
        return true;
    }
}
