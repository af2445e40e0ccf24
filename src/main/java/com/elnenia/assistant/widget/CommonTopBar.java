/*
 * A RelativeLayout with three centered TextViews, pinned to the left, the center and the right.
 * The constructor reads each view's text and an optional click-method name from the CommonTopBar
 * attributes. A named method becomes that side's listener through an adapter, and the setters can
 * replace any listener later. Each view's click goes to a per-side listener object that receives
 * this bar.
 */
package com.elnenia.assistant.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnenia.assistant.R;

import java.lang.reflect.Method;

/**
 * 通用标题栏：左、中、右三个标题，点击交给监听器或XML中声明的方法
 */
public class CommonTopBar extends RelativeLayout {

	TextView mTitleBarLeftView;
	TextView mTitleBarMiddleView;
	TextView mTitleBarRightView;

	OnTitleLeftListener mTitleBarLeftListener;
	OnTitleMiddleListener mTitleBarMiddleListener;
	OnTitleRightListener mTitleBarRightListener;

	public CommonTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTitleBarLeftView = addTitle(RelativeLayout.ALIGN_PARENT_LEFT);
		mTitleBarMiddleView = addTitle(RelativeLayout.CENTER_IN_PARENT);
		mTitleBarRightView = addTitle(RelativeLayout.ALIGN_PARENT_RIGHT);
		mTitleBarLeftView.setOnClickListener(new TopBarLeftClickListener(this));
		mTitleBarMiddleView.setOnClickListener(new TopBarMiddleClickListener(this));
		mTitleBarRightView.setOnClickListener(new TopBarRightClickListener(this));

		// An attribute absent from the XML gives null from getString, so that view shows no text.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar);
		mTitleBarLeftView.setText(ta.getString(R.styleable.CommonTopBar_leftText));
		mTitleBarMiddleView.setText(ta.getString(R.styleable.CommonTopBar_middleText));
		mTitleBarRightView.setText(ta.getString(R.styleable.CommonTopBar_rightText));
		// 声明了点击方法的一侧，点击时调用该方法
		String onLeftClick = ta.getString(R.styleable.CommonTopBar_onLeftClick);
		// Each side is independent: a bar can declare a method for the right title only and leave
		// the other listeners null.
		if (onLeftClick != null) {
			mTitleBarLeftListener = new TopBarLeftAdapter(this, onLeftClick);
		}
		String onMiddleClick = ta.getString(R.styleable.CommonTopBar_onMiddleClick);
		if (onMiddleClick != null) {
			mTitleBarMiddleListener = new TopBarMiddleAdapter(this, onMiddleClick);
		}
		String onRightClick = ta.getString(R.styleable.CommonTopBar_onRightClick);
		if (onRightClick != null) {
			mTitleBarRightListener = new TopBarRightAdapter(this, onRightClick);
		}
		// recycle returns the TypedArray to the framework's pool, so it must come after the last
		// getString.
		ta.recycle();
	}

	private TextView addTitle(int rule) {
		// Each title fills the bar's height, with its width wrapped to its text and the text
		// centered. The rule places the view, and views added later draw over earlier ones where
		// they overlap.
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(rule);
		addView(view, params);
		return view;
	}

	public void setOnTitleLeftListener(OnTitleLeftListener listener) {
		// This also replaces a listener created from XML; passing null clears it.
		mTitleBarLeftListener = listener;
	}

	public void setOnTitleMiddleListener(OnTitleMiddleListener listener) {
		mTitleBarMiddleListener = listener;
	}

	public void setOnTitleRightListener(OnTitleRightListener listener) {
		mTitleBarRightListener = listener;
	}

	/**
	 * 标题栏左侧点击监听
	 */
	public interface OnTitleLeftListener {
		void onClickTitleLeftListener(View v);
	}

	/**
	 * 标题栏中间点击监听
	 */
	public interface OnTitleMiddleListener {
		void onClickTitleMiddleListener(View v);
	}

	/**
	 * 标题栏右侧点击监听
	 */
	public interface OnTitleRightListener {
		void onClickTitleRightListener(View v);
	}

	/**
	 * 像android:onClick一样，调用宿主View所在Context中声明的public方法(View)
	 */
	static class DeclaredOnClickListener implements OnClickListener {
		private final View mHostView;
		private final String mMethodName;

		DeclaredOnClickListener(View hostView, String methodName) {
			mHostView = hostView;
			mMethodName = methodName;
		}

		@Override
		public void onClick(View v) {
			// The search walks outward through the Context chain. If this Context's class has no
			// public method of that name taking a View, the loop moves to its base Context. It
			// stops when a Context is not a ContextWrapper.
			Context context = mHostView.getContext();
			while (context != null) {
				try {
					// getMethod finds only public methods, including inherited ones, so a private
					// handler is never found.
					Method method = context.getClass().getMethod(mMethodName, View.class);
					method.invoke(context, v);
					return;
				} catch (NoSuchMethodException e) {
					context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
				} catch (Exception e) {
					throw new IllegalStateException("Could not execute method " + mMethodName + " for the title bar", e);
				}
			}
			// Reached only when no Context in the chain had the method.
			throw new IllegalStateException("Could not find a method " + mMethodName + "(View) in the context of the title bar");
		}
	}
}
