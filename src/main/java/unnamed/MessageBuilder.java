/*
 * Key proto message builder; copyOnWrite copies a message already handed out by build.
 */
package unnamed;

public final class MessageBuilder {
    public KeyProtoMessage instance;
    private boolean built;

    public MessageBuilder(KeyProtoMessage instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public KeyProtoMessage build() {
        built = true;
        return instance;
    }
}
