// Stand-in for the ModLauncher loader: a class transformer that a service may register.
package cpw.mods.modlauncher.api;

public interface ITransformer<T> {
}
