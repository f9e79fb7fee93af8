package archer.client.board;

import archer.client.listeners.ClickListener;
import archer.client.utils.AppUtils;

import org.anddev.andengine.d.c_2;

/**
 * <p>
 * Sprite that acts as a button: shows a pressed frame while touched
 * and notifies its listener when released inside its bounds.
 * After a click it can lock itself for one second.
 * </p>
 */
public class ClickableSprite extends org.anddev.andengine.d.e.b {

    protected ClickListener listener;
    public boolean locked = false;
    public boolean clickable = true;

    public ClickableSprite(float x, float y, org.anddev.andengine.opengl.c.d.c texture) {
        super(x, y, texture);
        m(5);
    }

    public final void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a(org.anddev.andengine.e.a.a_2 event, float gridX, float gridY) {
        // While locked, touches are ignored and not consumed.
        if (locked) {
            return false;
        }
        switch (event.e()) {
            // Action 0 plays the click sound and shows frame 1. Action 1 restores frame 0.
            case 0x00:
            SoundBank.clickSound.play();
            b(1);
            break;
            case 0x01:
            b(0);
            // A release counts as a click only inside the rectangle from 0,0 to h(), i().
            if (this.listener != null && AppUtils.isInsideRect(gridX, gridY, 0, 0, h(), i())) {
                this.listener.onClick(this);
                // Only clickable sprites lock. ResetBusyTask runs 1000 ms later.
                if (clickable) {
                    locked = true;
                    GameResources.timer.schedule(new ResetBusyTask(this), 1000);
                }
            }
        }
        // Unlocked touches are always consumed, even releases outside the bounds.
        return true;
    }

    public final void attachToScene(org.anddev.andengine.d.c.b layer) {
        layer.b((c_2) this);
        layer.a((org.anddev.andengine.d.c.e) this);
    }
}
