/*
 * Interface with one method, createInstance, that returns an object.
 */
package unnamed;

public interface InstanceFactory {
    Object createInstance();
}
