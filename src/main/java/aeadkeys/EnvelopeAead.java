/*
 * Binds the template that new data keys are made from to the remote AEAD that wraps each of them.
 * Both are stored as given.
 */
package aeadkeys;

import keyproto.KeyTemplateMessage;

/** The envelope AEAD: data keys made from dekTemplate, each wrapped by the remote AEAD. */
public final class EnvelopeAead implements primitives.RegisteredAead {
    public final KeyTemplateMessage dekTemplate;
    public final kms.RemoteAead remote;

    public EnvelopeAead(KeyTemplateMessage dekTemplate, kms.RemoteAead remote) {
        this.dekTemplate = dekTemplate;
        this.remote = remote;
    }
}
