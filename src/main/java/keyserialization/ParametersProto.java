/*
 * Wraps a key template as the serialized form of key parameters; instances come only from the
 * static factory.
 */
package keyserialization;

import keyproto.KeyTemplateMessage;

/** Parameters in their serialized form: a key template. */
public final class ParametersProto {
    public final KeyTemplateMessage template;

    private ParametersProto(KeyTemplateMessage template) {
        this.template = template;
    }

    public static ParametersProto of(KeyTemplateMessage template) {
        return new ParametersProto(template);
    }
}
