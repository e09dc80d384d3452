import java.io.File;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Runs a test class on MicroEmulator's headless phone (memory RMS): the phone loads the suite and
 * the tests with its own MIDlet class loader, as it loads the game when the game runs on it.
 */
public class PhoneRunner extends BlockJUnit4ClassRunner {

	static ClassLoader loader;

	public PhoneRunner(Class<?> test) throws Exception {
		super(onPhone(test));
	}

	static synchronized Class<?> onPhone(Class<?> test) throws Exception {
		if (loader == null) {
			Headless.main(new String[] {"--rms", "memory", "--propertiesjad", "FightMIDlet.jad", "--appclasspath",
				"target/classes" + File.pathSeparator + "target/test-classes", "Phone$TestMIDlet"});
			loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
			// The tests' JUnit is the runner's own.
			String[] shared = {"org.junit.Test", "org.junit.runner.RunWith", "org.junit.Assert", "PhoneRunner"};
			for (int i = 0; i < shared.length; i++) {
				((MIDletClassLoader) loader).disableClassPreporcessing(shared[i]);
			}
		}
		return loader.loadClass(test.getName());
	}
}
