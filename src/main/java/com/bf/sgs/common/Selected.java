package com.bf.sgs.common;

/**
 * Something the D-pad focus can rest on (SwitchView.mCurrentSelected): the key events go to the
 * selected item, and it is told when focus arrives and leaves.
 */
public interface Selected {
	void onUpKeyEvent();

	void onDownKeyEvent();

	void onLeftKeyEvent();

	void onRightKeyEvent();

	void onEnterKeyEvent();

	void onEnterKeyPress();

	void onBackKeyEvent();

	void onSelected();

	void onUnselected();
}
