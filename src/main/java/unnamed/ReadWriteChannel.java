package unnamed;

/**
 * Combines read and write access in one type and adds no members.
 */
public interface ReadWriteChannel extends ReadChannel, WriteChannel {}
