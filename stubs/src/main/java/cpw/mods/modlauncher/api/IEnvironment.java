// Stand-in for the ModLauncher loader: the environment it hands to transformation services.
package cpw.mods.modlauncher.api;

public interface IEnvironment {
}
