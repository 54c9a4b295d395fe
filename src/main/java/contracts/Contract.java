package contracts;

/**
 * A marker for contract types; ExtendedContract extends it. Declares no members.
 */
public interface Contract {
}
