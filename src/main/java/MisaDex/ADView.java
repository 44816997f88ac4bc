/*
 * Adds, removes, shows or hides views for the Activity held by ADCommonUtilityAndroid, placing
 * added views at absolute x, y, width and height. When the parent is null or the window's decor
 * view, ViewInserter inserts the view with the Activity; a ViewGroup parent otherwise takes the
 * child directly. Visibility changes are posted to the UI thread as a RemoveViewTask.
 */
package MisaDex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Logger;
import unnamed.RemoveViewTask;
import unnamed.ViewInserter;

public class ADView {
	/**
	 * Turns a missing Activity into a logged null instead of an exception.
	 */
	public static Activity getActivity() {
		Activity a = null;
		try {
			a=ADCommonUtilityAndroid.getContext();
			if(a instanceof Activity )
				return a;
		}
		catch(Exception e) {
			Logger.logException(e);
		}
		return null;
	}
	public static void addView(View p,View view,int i,float x,float y,float w,float h) {
		try {
			Activity a = getActivity();
			android.widget.AbsoluteLayout.LayoutParams lpm = 
					new android.widget.AbsoluteLayout.LayoutParams((int)w, (int)h, (int)x, (int)y);
			// Float coordinates and sizes are truncated to ints; a parent that is not null, not
			// the decor view and not a ViewGroup is ignored.
			if(((a!=null)&&(p==a.getWindow().getDecorView()))||(p==null))
				ViewInserter.insert(a,view,lpm);
			else if(p instanceof ViewGroup) 
				((ViewGroup)p).addView(view,i, lpm);
		}
		catch(Exception e) { Logger.logException(e); }
	}
	
	/**
	 * Places views like the version above but takes untyped arguments and appends the child at the
	 * end of a ViewGroup parent.
	 */
	public static void addView(Object parent, Object view, float x,float y,float w,float h){
		try {
			Activity a = getActivity();
			android.widget.AbsoluteLayout.LayoutParams lpm = 
					new android.widget.AbsoluteLayout.LayoutParams((int)w, (int)h, (int)x, (int)y);
			View dv = (a!=null) ? a.getWindow().getDecorView() : null;
			if(((a!=null)&&(parent==dv))||(parent==null))
				ViewInserter.insert(a,(View)view,lpm);
			else if(parent instanceof ViewGroup)
				((ViewGroup) parent).addView((View) view, lpm);
		}catch (Exception e) { Logger.logException(e); }
	}
	
	public static void removeView(View view) {
		ViewGroup vg = (ViewGroup)view.getParent();
		vg.removeView(view);
	}
	
	public static Object rootView() {
		try {
			Activity a=ADCommonUtilityAndroid.getContext();
			if(a instanceof Activity )
				return a.getWindow().getDecorView();
		}
		catch(Exception e) {
			Logger.logException(e);
		}
		return null;
	}
	
	/**
	 * The visibility change runs later on the UI thread, not before this method returns.
	 */
	public static void setVisible(Object target,boolean visible) {
		View view = (View)target;
		Activity a=ADView.getActivity();
		RemoveViewTask task = new RemoveViewTask(view,null,visible);
		a.runOnUiThread(task);
	}
}
