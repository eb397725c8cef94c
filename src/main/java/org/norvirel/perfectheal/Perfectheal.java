/*
 * Fabric mod entry point whose initializer does nothing when the mod loads.
 */
package org.norvirel.perfectheal;

import net.fabricmc.api.ModInitializer;

public class Perfectheal implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
