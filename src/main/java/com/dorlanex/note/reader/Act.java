package com.dorlanex.note.reader;

/** Marks a view of the reader that acts on pages. */
public interface Act {
}
