package com.bf.sgs.info;

/** A kind of ranking list; the lobby only counts them. */
public class RankType {
}
