/*
 * A JUnit runner that rebuilds Robolectric's class-loading configuration for each test method from
 * every field of the default one, read by reflection, and overrides shouldAcquire so
 * javax.microedition classes load in the sandbox too. createClassLoaderConfig builds the copy and
 * get reads each private field.
 */
package com.belteria.android;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes into its sandbox, so the MIDP bridge would meet the
 * sandbox's android classes from outside it; this runner takes javax.microedition.* in as well.
 */
public class MidpTestRunner extends RobolectricTestRunner {
	public MidpTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration c = super.createClassLoaderConfig(method);
		// The nine fields go in the order this constructor takes them; a name
		// InstrumentationConfiguration lacks makes get throw IllegalStateException.
		return new InstrumentationConfiguration((Map) get(c, "classNameTranslations"),
				(Collection) get(c, "interceptedMethods"), (Collection) get(c, "instrumentedPackages"),
				(Collection) get(c, "instrumentedClasses"), (Collection) get(c, "classesToNotAcquire"),
				(Collection) get(c, "packagesToNotAcquire"), (Collection) get(c, "classesToNotInstrument"),
				(Collection) get(c, "packagesToNotInstrument"), (String) get(c, "classesToNotInstrumentRegex")) {
			@Override
			public boolean shouldAcquire(String name) {
				// javax.microedition names are taken first; every other name falls back to the
				// default decision.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}

	private static Object get(Object o, String name) {
		try {
			Field f = InstrumentationConfiguration.class.getDeclaredField(name);
			// The fields are private, so they must be made accessible before f.get can read them.
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
