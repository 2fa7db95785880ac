package com.draritro.webgame.task;

import android.app.Activity;
import android.app.Dialog;

/** SKELETON (issue 4) */
public final class TenpayInstallDialog {
	Dialog dialog;
	Activity activity;
}
