package com.calnelor.glide;

/**
 * Gives each level a float multiplier, read through getMultiplier: LOW is 0.5, NORMAL is 1 and
 * HIGH is 1.5.
 */
public enum MemoryCategory {
  LOW(0.5f),
  NORMAL(1f),
  HIGH(1.5f);

  private float multiplier;

  MemoryCategory(float multiplier) {
    this.multiplier = multiplier;
  }

  public float getMultiplier() {
    return multiplier;
  }
}
