// Stand-in for Fabric Loader's entry point of a dedicated server mod.
package net.fabricmc.api;

public interface DedicatedServerModInitializer {
	void onInitializeServer();
}
