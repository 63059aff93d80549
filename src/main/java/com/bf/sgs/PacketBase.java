package com.bf.sgs;

/** The common type of the in-game message records (com.bf.sgs.msg). */
public class PacketBase {
}
