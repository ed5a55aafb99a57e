// Stand-in for the ad network's banner view: a plain view that fetches and draws nothing.
package adnetwork;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}
}
