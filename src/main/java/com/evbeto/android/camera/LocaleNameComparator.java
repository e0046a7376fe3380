/*
 * Orders locales by each language's name in that language, compared with a collator for the
 * default locale.
 */
package com.evbeto.android.camera;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class LocaleNameComparator implements Comparator<Locale> {

	Collator collator = Collator.getInstance();
	
	@Override
	public final int compare(Locale lhs, Locale rhs) {
		return collator.compare(lhs.getDisplayLanguage(lhs), rhs.getDisplayLanguage(rhs));
	}
}
