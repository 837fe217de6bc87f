/*
 * Function from one Object to another, usable as a lambda target.
 */
package unnamed;

public interface TaskFunction {
    Object run(Object input);
}
