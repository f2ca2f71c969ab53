// Stand-in for the ModLauncher loader: a service it finds with ServiceLoader and starts before the
// game loads.
package cpw.mods.modlauncher.api;

import java.util.List;
import java.util.Set;

public interface ITransformationService {
    String name();

    void onLoad(IEnvironment env, Set<String> otherServices);

    void initialize(IEnvironment environment);

    List<? extends ITransformer<?>> transformers();
}
