/*
 * Holds stateless static wrappers, each forwarding to a single Android or JDK call: it builds a
 * KeyGenParameterSpec.Builder, reads a layout's root window insets, toggles forced dark mode, or
 * opens a ZipFile with a chosen charset. The two no-argument methods have empty bodies.
 */
package com.huawei.hms.scankit.apihelper;

import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsets;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public final /* synthetic */ class w7$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ KeyGenParameterSpec.Builder m(String keystoreAlias, int purposes) {
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }

    public static /* synthetic */ WindowInsets m(DialogXBaseRelativeLayout dialogXBaseRelativeLayout) {
        return dialogXBaseRelativeLayout.getRootWindowInsets();
    }

    /**
     * The charset decodes entry names and comments, and any IOException from opening the archive
     * reaches the caller.
     */
    public static /* synthetic */ ZipFile m(File file, Charset charset) throws IOException {
        return new ZipFile(file, charset);
    }

    public static /* synthetic */ ZipFile m(String name, Charset charset) throws IOException {
        return new ZipFile(name, charset);
    }

    public static /* synthetic */ void m() {
    }

    public static /* synthetic */ void m(DialogXBaseRelativeLayout dialogXBaseRelativeLayout, boolean allow) {
        dialogXBaseRelativeLayout.setForceDarkAllowed(allow);
    }

    public static /* synthetic */ void m$1() {
    }
}
