/*
 * Subclasses the support library FileProvider without adding or overriding anything.
 */
package com.galtevia.yezonghui.customclass;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
