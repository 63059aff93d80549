package com.bf.sgs.match.cfg;

/** A record of the match screens; nothing in the client reads its fields. */
public class MyMatchScore {
}
