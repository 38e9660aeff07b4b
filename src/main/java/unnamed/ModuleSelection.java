/*
 * Outcome of a module choice: the versions seen and selected (-1: local, 1: remote, 0: none).
 */
package unnamed;

public final class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int selected;
}
