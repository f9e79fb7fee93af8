/*
 * Dialog base whose onCreate calls setupWindow and then bindViews, so subclasses look up views
 * only after setContentView has run.
 */
package archer.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseDialog extends Dialog {
	int layoutResId;
	Context context;

	public BaseDialog(Context context, int layoutResId) {
		super(context);
		this.context = context;
		this.layoutResId = layoutResId;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setupWindow();
		bindViews();
	}

	public void setupWindow() {
		// Android requires window features to be requested before content is set, so
		// setContentView comes last; subclasses that override this call super first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(true);
		setContentView(layoutResId);
	}

	protected abstract void bindViews();
}
