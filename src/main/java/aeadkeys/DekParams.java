/*
 * Wraps the key template for the data keys an envelope AEAD creates. The template is kept as
 * given.
 */
package aeadkeys;

import keyproto.KeyTemplateMessage;

/** Parameters of the data keys an envelope AEAD makes, as their key template. */
public final class DekParams {
    public final KeyTemplateMessage template;

    public DekParams(KeyTemplateMessage template) {
        this.template = template;
    }
}
