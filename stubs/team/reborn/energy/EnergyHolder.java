// Stand-in for the Energy API's EnergyHolder: an item whose stacks keep energy.
package team.reborn.energy;

/**
 * No methods, unlike the API's, which gives capacity and tier.
 */
public interface EnergyHolder {
}
