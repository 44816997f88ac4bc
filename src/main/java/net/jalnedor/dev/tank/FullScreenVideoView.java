/*
 * Video view that ignores the video's own size when measuring. getDefaultSize with 0 takes the
 * size the parent's measure spec offers, or 0 if the spec is unspecified, so the view fills its
 * given area instead of keeping the video's aspect.
 */
package net.jalnedor.dev.tank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
	
	public FullScreenVideoView(Context context) {
		super(context);
	}
	
	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
}
