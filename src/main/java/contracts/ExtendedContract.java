/*
 * Interface that extends Contract and declares no members of its own.
 */
package contracts;

public interface ExtendedContract extends Contract {
}
