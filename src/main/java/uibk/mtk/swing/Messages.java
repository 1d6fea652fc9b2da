/*
 * Looks up interface texts by key in the messages bundle for the locale in AppletBase.language.
 */
package uibk.mtk.swing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uibk.mtk.swing.appletbase.AppletBase;

public class Messages {
	private static final String BUNDLE_NAME = "uibk.mtk.swing.messages"; //$NON-NLS-1$

	/**
	 * Loaded once, when the class is first used, so later changes to AppletBase.language do not
	 * reach it.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, AppletBase.language);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back framed by exclamation marks instead of throwing, so the gap
			// shows in the interface.
			return '!' + key + '!';
		}
	}
}
