/*
 * A use case whose child group holds other use case handles in a hash set, so each handle appears
 * in it once.
 */
package unnamed;

import java.util.HashSet;

public final class StreamSharingUseCase extends UseCaseHandle {
    final ChildGroup childGroup = new ChildGroup();

    StreamSharingUseCase(UseCaseConfigHandle config) {
        super(config);
    }

    static final class ChildGroup {
        final HashSet<UseCaseHandle> useCases = new HashSet<>();
    }
}
