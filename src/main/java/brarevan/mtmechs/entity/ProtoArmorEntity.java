/*
 * Defines a ridable, animated mech entity that a rider steers, that burns stored energy while
 * moving, and that fires a short beam which damages entities and changes blocks. Each tick runs
 * tickBeam, then tickStep, then tickFuel, then syncs isOn and energy through tracked data, and
 * finally runs the superclass tick. State reaches clients in two ways: the PA_FLAGS, ENERGY_STORED
 * and ALLOW_BEAM tracked values, and the five-slot propertyDelegate that the screen handler
 * shares. A beam shot goes from sendBeam on the client to receiveBeamServer, which calls fireBeam
 * and broadcasts to nearby players. receiveBeamClient then calls fireBeam on each client, and
 * tickBeam ends the shot and allows firing again.
 */
package brarevan.mtmechs.entity;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.NetIdentifiers;
import brarevan.mtmechs.ServerEntityHitResult;
import brarevan.mtmechs.screen.ProtoArmorScreenHandler;
import brarevan.mtmechs.sound.PABeamSoundInstance;
import brarevan.mtmechs.sound.PAFirstStepSoundInstance;
import brarevan.mtmechs.sound.PAStepSoundInstance;

import java.util.Collection;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3419;
import net.minecraft.class_3614;
import net.minecraft.class_3913;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.SoundKeyframeEvent;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

import team.reborn.energy.Energy;

/**
 * Animated through GeckoLib via IAnimatable; the controller registered in registerControllers
 * reads the movement and power fields below to choose walk or idle animations.
 */
public class ProtoArmorEntity extends class_1314 implements IAnimatable {

    /**
     * Holds GeckoLib's per-instance animation data and is handed out unchanged by getFactory.
     */
    private AnimationFactory factory = new AnimationFactory(this);

    //General Entity Stuff
    public int syncedMagiciteSlotted = -1;
    /**
     * The five synced* fields are the backing store of propertyDelegate indices 0 to 4 (magicite,
     * addon, gauge, power-draw flag, power frame), so a screen handler holding the delegate sees
     * the same values.
     */
    public int syncedPowerDrawExists = 1;
    public int syncedPowerDrawFrame = 0;
    public int syncedEnergyStored = 0;
    public int syncedAddonSlotted = 0;
    /**
     * Authoritative on the server; clients overwrite it from ENERGY_STORED every tick in
     * method_5773.
     */
    public int energyStored = 0;
    /**
     * Read only by the gauge scaling in tickFuel and by save/load; the refill caps in tickFuel use
     * the literal 1000000 instead.
     */
    public int energyMaximum = 1000000;
    /**
     * Local copy of bit 1 of PA_FLAGS, refreshed at each tick so the animation, step and travel
     * checks can read a plain field.
     */
    public boolean isOn = false;
    /**
     * Block the heat beam is working on; smeltProgress counts beam hits on it from 0 to 10 and is
     * also shown as the world's progress overlay for this entity id.
     */
    public class_2338 smeltBlockPos;
    public int smeltProgress;
    /**
     * Twelve slots: slot 9 holds the energy item, 10 the magicite and 11 the addon (see
     * getMagiciteSlot and getAddonSlot).
     */
    public class_1277 inventory;

    //Animatable Stuff
    public boolean animStepFirstComplete = false;
    /**
     * Walk animation state machine used by predicate: first step ongoing, first step done, then
     * looping walk.
     */
    public boolean animStepFirstOngoing = false;
    public boolean animNowWalking = false;

    //Beam Stuff
    public long deltaGathered = 0L;
    /**
     * Beam timing runs on world time: deltaTime is the ticks since the last tickBeam,
     * beamGraceTime paces hits, deltaGathered measures how long the current shot has lasted.
     */
    public long deltaTime = 0L;
    public long lastTime = 0L;
    public long currentTime = 0L;
    public long beamGraceTime = 0L;
    //Set to false to draw energy from the item in the energy slot
    public static boolean infiniteEnergy = true;

    //Step Sound Stuff
    public long stepCurrentTime = 0L;
    /**
     * Step timing runs on wall-clock milliseconds; a step sound plays each time stepDeltaGathered
     * passes stepThreshold (375 ms).
     */
    public long stepDeltaTime = 0L;
    public long stepLastTime = 0L;
    public long stepDeltaGathered = 0L;
    public long stepThreshold = 375L;
    public boolean stepFirstCompleted = false;

    //Synchronized Stuff
    public static class_2940<Byte> PA_FLAGS = class_2945.method_12791(ProtoArmorEntity.class, class_2943.field_13319);
    public static class_2940<Integer> ENERGY_STORED = class_2945.method_12791(ProtoArmorEntity.class, class_2943.field_13327);
    public static class_2940<Boolean> ALLOW_BEAM = class_2945.method_12791(ProtoArmorEntity.class, class_2943.field_13323);

    /**
     * beamType copies the addon value at firing time: 1 for the class_1802.field_8894 addon, 2 for
     * field_8543, 0 before any shot.
     */
    public boolean beamNew = false;
    public boolean beamFiring = false;
    public boolean beamFiringEstablished = false;
    public boolean resetBeamRender = false;
    public int beamType = 0;

    //Sound Stuff
    public PAStepSoundInstance stepsound;
    public PAFirstStepSoundInstance firststepsound;
    public PABeamSoundInstance beamsound;

    /**
     * Exposes the five synced ints by index to the screen handler; a get outside 0..4 returns -1,
     * and a set outside that range changes nothing.
     */
    private class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            if (index == 0){
                return syncedMagiciteSlotted;
            }
            if (index == 1){
                return syncedAddonSlotted;
            }
            if (index == 2){
                return syncedEnergyStored;
            }
            if (index == 3){
                return syncedPowerDrawExists;
            }
            if (index == 4) {
                return syncedPowerDrawFrame;
            }
            return -1;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0){
                syncedMagiciteSlotted = value;
            }
            if (index == 1){
                syncedAddonSlotted = value;
            }
            if (index == 2){
                syncedEnergyStored = value;
            }
            if (index == 3) {
                syncedPowerDrawExists = value;
            }
            if (index == 4) {
                syncedPowerDrawFrame = value;
            }
        }

        // Reports the slot count, which must match the five indices handled above.
        public int method_17389() {
            return 5;
        }
    };

    @Override
    protected void method_5693() {
        super.method_5693();
        // Registers the tracked defaults: all flags off, zero energy, beam allowed.
        this.field_6011.method_12784(PA_FLAGS, (byte) 0);
        this.field_6011.method_12784(ENERGY_STORED, 0);
        this.field_6011.method_12784(ALLOW_BEAM, true);
    }

    /**
     * Writes only when the local isOn differs, which avoids redundant tracked-data updates; e.g.
     * flags 0b10 with truth=true become 0b11 and bit 2 is kept.
     */
    public void dataSetIsOn(boolean truth) {
        if (isOn != truth) {
            byte flags = this.field_6011.method_12789(PA_FLAGS);
            this.field_6011.method_12778(PA_FLAGS, truth ? (byte) (flags | 1) : (byte) (flags & ~1));
            isOn = truth;
        }
    }
    public boolean dataGetIsOn() {
        return (this.field_6011.method_12789(PA_FLAGS) & 1) != 0;
    }
    /**
     * Same bit pattern as dataSetIsOn but on bit value 2, and it writes unconditionally.
     */
    public void dataSetBeamNew(boolean truth) {
        byte flags = this.field_6011.method_12789(PA_FLAGS);
        this.field_6011.method_12778(PA_FLAGS, truth ? (byte) (flags | 2) : (byte) (flags & ~2));
    }
    public boolean dataGetBeamNew() {
        return (this.field_6011.method_12789(PA_FLAGS) & 2) != 0;
    }
    public void dataSetBeamAllowed(boolean truth) {
        this.field_6011.method_12778(ALLOW_BEAM, truth);
    }
    public boolean dataGetBeamAllowed() {
        return this.field_6011.method_12789(ALLOW_BEAM);
    }
    public void dataSetFuel(int energy) {
        this.field_6011.method_12778(ENERGY_STORED, energy);
    }
    public int dataGetFuel() { return this.field_6011.method_12789(ENERGY_STORED); }

    /**
     * True when either horizontal velocity component is non-zero; vertical motion alone, such as
     * falling, does not count as walking.
     */
    public boolean hasSidewaysVelocity() {
        if ((this.method_18798().field_1352 != 0.0 | this.method_18798().field_1350 != 0.0)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walking needs horizontal movement, a rider, power on and energy left. The first call queues
     * the one-shot leftstep; once the controller reports Stopped, the looping leftcycle is set on
     * the next call. Any failed condition queues the step, cycle and looping default chain, resets
     * all three flags and returns STOP.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (hasSidewaysVelocity() && !this.method_5685().isEmpty() && this.isOn && this.energyStored > 0) {
            if (!animStepFirstComplete){
                if (!animStepFirstOngoing) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.protoarmor.leftstep", false));
                    animStepFirstOngoing = true;
                } else if (event.getController().getAnimationState() == AnimationState.Stopped) {
                    animStepFirstOngoing = false;
                    animStepFirstComplete = true;
                }
            } else {
                if (!animNowWalking) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.protoarmor.leftcycle", true));
                    animNowWalking = true;
                }
            }
            return PlayState.CONTINUE;
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.protoarmor.leftstep", false).addAnimation("animation.protoarmor.leftcycle", false).addAnimation("animation.protoarmor.default", true));
            animNowWalking = false;
            animStepFirstComplete = false;
            animStepFirstOngoing = false;
            return PlayState.STOP;
        }
    }

    public void registerControllers(AnimationData data) {
        // Transition length 0, so animation changes snap without blending.
        AnimationController controller = new AnimationController(this, "controller", 0, this::predicate);

        controller.registerSoundListener(this::soundListener);
        data.addAnimationController(controller);
    }

    /**
     * Registered so sound keyframes have a listener; it does nothing with the event.
     */
    private <ENTITY extends IAnimatable> void soundListener(SoundKeyframeEvent<ENTITY> event) {
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    //Step sounds

    @Environment(EnvType.CLIENT)
    public void clientFirstStepSound(class_746 player) {
        // The rider hears the sound played directly on its own player; anyone else gets a
        // positional instance at the mech.
        if (this.method_5626(player)) {
            player.method_5783(MagitekMechs.mechstep, 1.0F, 1.0F);
        } else {
            makeFirstStepSound(0.0, 0.0);
        }
    }

    @Environment(EnvType.CLIENT)
    public void clientStepSound(class_746 player) {
        // Same split as clientFirstStepSound, but the rider's copy is played at volume 3.0.
        if (this.method_5626(player)) {
            player.method_5783(MagitekMechs.mechsteptwo, 3.0F, 1.0F);
        } else {
            makeStepSound(0.0, 0.0);
        }
    }

    //Normal Stuff

    public ProtoArmorEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        // The constructor creates the 12-slot inventory that save, load and the screen all index
        // into.
        super(entityType, world);
        this.field_6013 = 1f;
        this.field_6031 = 0f;
        this.method_5660(true);
        this.inventory = new class_1277(12);
        this.field_5985 = true;
    }

    @Nullable
    public class_1297 getControllingPassenger() {
        // The first passenger is the one whose input steers the mech in method_6091.
        return this.method_5685().isEmpty() ? null : this.method_5685().get(0);
    }

    /**
     * Runs only on the server and only while index 0 reports magicite slotted (1). Every 11th call
     * adds 12200 energy and caps it at 1000000. Filling from 0 takes ceil(1000000/12200) = 82
     * refills, so 82 × 11 = 902 calls.
     */
    public void tickFuel(){
        if (!this.field_6002.field_9236 && propertyDelegate.method_17390(0) == 1) {
            if (infiniteEnergy) {
                if (this.energyStored < 1000000) {
                    // The power frame lives in propertyDelegate index 4, so the screen can follow
                    // the refill cycle: 0..10, and 11 resets to 0.
                    int currentPowerFrame = propertyDelegate.method_17390(4);
                    currentPowerFrame++;

                    //calcs for energyStored
                    if (currentPowerFrame == 11){
                        this.energyStored += 12200;
                        if (this.energyStored > 1000000) {
                            this.energyStored = 1000000;
                        }
                        currentPowerFrame = 0;
                    }

                    propertyDelegate.method_17391(4, currentPowerFrame);
                }
            } else {
                // Non-infinite mode pulls from the item in slot 9 through the team.reborn Energy
                // API, only while that stack is a valid energy holder.
                class_1799 energyStack = this.inventory.method_5438(9);

                if (Energy.valid(energyStack)) {
                    double energy = Energy.of(energyStack).getEnergy();
                    int currentPowerFrame = propertyDelegate.method_17390(4);
                    currentPowerFrame++;

                    //calcs for energyStored
                    if (currentPowerFrame == 11) {
                        if (this.energyStored < 1000000) {
                            // Under 12201 stored, the item is drained completely; otherwise
                            // exactly 12200 moves and the rest stays on the item.
                            if (energy < 12201) {
                                this.energyStored += energy;
                                Energy.of(energyStack).set(0);
                            } else {
                                this.energyStored += 12200;
                                Energy.of(energyStack).set(energy - 12200);
                            }
                            if (this.energyStored > 1000000) {
                                this.energyStored = 1000000;
                            }
                        }
                        currentPowerFrame = 0;
                    }

                    propertyDelegate.method_17391(4, currentPowerFrame);
                }
            }
            // The gauge has 41 steps: 1000000/41 ≈ 24390.24 per step, so 500000 energy gives
            // ceil(20.5) = 21 and a full mech gives 41.
            float energyPerStep = (float)(energyMaximum / 41.0);
            int gauge = (int)Math.ceil(this.energyStored / energyPerStep);
            propertyDelegate.method_17391(2, gauge);
            // Pushes the raw amount to ENERGY_STORED so clients can gate walking, sounds and
            // sendBeam on it.
            this.dataSetFuel(this.energyStored);
        }
    }

    /**
     * Runs every tick on both sides, even when not firing, so lastTime stays current and the first
     * firing tick sees a delta of about 1 rather than the whole world age.
     */
    public void tickBeam() {
        //beam tick update speed
        this.currentTime = this.field_6002.method_8510();
        this.deltaTime = this.currentTime - this.lastTime;
        this.lastTime = this.currentTime;
        this.beamGraceTime += this.deltaTime;
        if (this.beamFiring) {
            // While firing, a hit happens once at least 2 world ticks have built up, then the
            // counter restarts.
            if (this.beamGraceTime >= 2) {
                this.beamGraceTime = 0;
                if (!this.field_6002.field_9236) {
                    // Adding 90° turns yaw into the x/z direction: yaw 0 gives cos 90° = 0 and sin
                    // 90° = 1, i.e. +z. Pitch is clamped to ±20° and negated, so a pitch of 30
                    // becomes -20° and gY = sin(-20°) ≈ -0.342, aiming downward.
                    double yawRadians = Math.toRadians(this.method_5791() + 90f);
                    double pitchRadians = Math.toRadians(-Math.max(Math.min(this.method_5695(0.0f), 20), -20)); //pitch clamped to +-20 degrees
                    double gX = Math.cos(pitchRadians) * Math.cos(yawRadians);
                    double gY = Math.sin(pitchRadians);
                    double gZ = Math.cos(pitchRadians) * Math.sin(yawRadians);

                    // The ray starts 1.5 above the entity's feet and ends 6 blocks along the aim
                    // direction.
                    class_243 origVec = new class_243(0, 1.5, 0).method_1031(this.method_19538().field_1352, this.method_19538().field_1351, this.method_19538().field_1350);
                    class_243 destVec = new class_243(gX, gY, gZ).method_1021(6.0).method_1019(origVec);
                    class_3959 rcc = new class_3959(origVec, destVec, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this);
                    class_3965 bhr = this.field_6002.method_17742(rcc);


                    // Entity damage needs the BEAM_DAMAGE game rule and a rider. The rider is cast
                    // to a server player and excluded from the search through the negated isPilot
                    // predicate, so the pilot is never hit.
                    if (this.field_6002.method_8450().method_8355(MagitekMechs.BEAM_DAMAGE) && !this.method_5685().isEmpty()) {
                        class_3222 pe = (class_3222) this.method_5685().get(0);
                        Predicate<class_1297> isPilot = Predicate.isEqual(pe);
                        // The search box is the entity's box stretched 50 blocks along its
                        // rotation vector and grown by 1, which bounds the candidates
                        // ServerEntityHitResult.raycast tests against the 6-block segment.
                        class_238 newBox = this.method_5829().method_18804(this.method_5828(1.0f).method_1021(50.0)).method_1009(1.0, 1.0, 1.0);

                        class_3966 ehr = ServerEntityHitResult.raycast(this, origVec, destVec, newBox, isPilot.negate(), 50.0);
                        if (ehr != null) {
                            if (this.beamType == 1) {
                                // Both beam types deal the same 2.0 of class_1282.field_5846
                                // damage per hit.
                                ehr.method_17782().method_5643(class_1282.field_5846, 2.0f);
                            } else if (this.beamType == 2) {
                                ehr.method_17782().method_5643(class_1282.field_5846, 2.0f);
                            }
                        }
                    }

                    // The block branch runs even when no entity was hit, and whether or not damage
                    // is enabled.
                    class_2338 bp = bhr.method_17777();
                    class_2680 bs = this.field_6002.method_8320(bp);

                    // When the hit position holds class_2246.field_10124, the beam works on the
                    // block beneath it instead.
                    if (bs.method_26204() == class_2246.field_10124) {
                        int bX = bp.method_10263();
                        int bY = bp.method_10264();
                        int bZ = bp.method_10260();

                        class_2338 belowBlockPos = new class_2338(bX, (bY - 1), bZ);
                        class_2680 belowBlockState = this.field_6002.method_8320(belowBlockPos);
                        class_3614 belowMaterial = belowBlockState.method_26207();

                        if (beamType == 1) {
                            // Type 1 places field_10036 in the empty spot only with the BEAM_FIRE
                            // game rule, when the material below passes method_15799 and fails
                            // method_15797.
                            if (this.field_6002.method_8450().method_8355(MagitekMechs.BEAM_FIRE) && belowMaterial.method_15799() && !belowMaterial.method_15797()) {
                                this.field_6002.method_8501(bp, class_2246.field_10036.method_9564());
                            }
                        } else if (beamType == 2){
                            // Type 2 converts only a field_10382 or field_10164 block below whose
                            // fluid state passes method_15771, turning it into field_10295 or
                            // field_10540.
                            if (belowBlockState.method_26204() == class_2246.field_10382) {
                                if (belowBlockState.method_26227().method_15771()) {
                                    this.field_6002.method_8501(belowBlockPos, class_2246.field_10295.method_9564());
                                }
                            } else if (belowBlockState.method_26204() == class_2246.field_10164) {
                                if (belowBlockState.method_26227().method_15771()) {
                                    this.field_6002.method_8501(belowBlockPos, class_2246.field_10540.method_9564());
                                }
                            }
                        }
                    } else {
                        if (beamType == 1) {
                            // A log is recognised by material field_15932 and by "log" appearing
                            // in the block's string form.
                            if (bs.method_26207() == class_3614.field_15932 && bs.method_26204().toString().contains("log")) {
                                // A new log starts from 0, and the old one loses its progress.
                                if (this.smeltBlockPos != null && !this.smeltBlockPos.equals(bp)) {
                                    this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, 0);
                                    this.smeltProgress = 0;
                                }
                                this.smeltBlockPos = bp;
                                // Each hit raises progress by one up to 10, with one hit per 2
                                // world ticks. The 11th hit on the same log resets progress, drops
                                // one class_1802.field_8665 stack at its position and replaces the
                                // log with field_10124.
                                if (this.smeltProgress < 10) {
                                    this.smeltProgress++;
                                    this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, this.smeltProgress);
                                } else {
                                    this.smeltProgress = 0;
                                    class_1264.method_5449(this.field_6002, bp.method_10263(), bp.method_10264(), bp.method_10260(), class_1802.field_8665.method_7854());
                                    this.field_6002.method_8501(bp, class_2246.field_10124.method_9564());
                                }
                            }
                        } else if (beamType == 2) {
                            // Type 2 on a direct hit converts the same two fluid sources as above,
                            // and clears a field_10036 block by setting field_10124.
                            if (bs.method_26204() == class_2246.field_10382) {
                                if (bs.method_26227().method_15771()) {
                                    this.field_6002.method_8501(bp, class_2246.field_10295.method_9564());
                                }
                            } else if (bs.method_26204() == class_2246.field_10164) {
                                if (bs.method_26227().method_15771()) {
                                    this.field_6002.method_8501(bp, class_2246.field_10540.method_9564());
                                }
                            } else if (bs.method_26204() == class_2246.field_10036){
                                this.field_6002.method_8501(bp, class_2246.field_10124.method_9564());
                            }
                        }
                    }
                } else {
                    //Firing beam client side
                    double yawRadians = Math.toRadians(this.method_5791() + 90f);
                    double pitchRadians = Math.toRadians(-Math.max(Math.min(this.method_5695(0.0f), 20), -20));
                    double gX = Math.cos(pitchRadians) * Math.cos(yawRadians);
                    double gY = Math.sin(pitchRadians);
                    double gZ = Math.cos(pitchRadians) * Math.sin(yawRadians);

                    class_243 origVec = new class_243(0, 1.5, 0).method_1031(this.method_19538().field_1352, this.method_19538().field_1351, this.method_19538().field_1350);
                    class_243 destVec = new class_243(gX, gY, gZ).method_1021(6.0).method_1019(origVec);
                    class_3959 rcc = new class_3959(origVec, destVec, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this);
                    class_3965 bhr = this.field_6002.method_17742(rcc);
                    class_2338 bp = bhr.method_17777();
                    class_2680 bs = this.field_6002.method_8320(bp);

                    // Moving the aim to another block clears the old overlay and restarts
                    // progress, whatever the block type.
                    if (this.smeltBlockPos == null) {
                        this.smeltBlockPos = bp;
                    } else if (!this.smeltBlockPos.equals(bp)) {
                        this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, 0);
                        this.smeltProgress = 0;
                        this.smeltBlockPos = bp;
                    }

                    if (beamType == 1) {
                        if (bs.method_26207() == class_3614.field_15932 && bs.method_26204().toString().contains("log")) {
                            // The client only counts progress and shows it; the item drop and
                            // block removal happen on the server.
                            if (this.smeltProgress < 10) {
                                this.smeltProgress++;
                                this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, this.smeltProgress);
                            } else {
                                this.smeltProgress = 0;
                            }
                        }
                    }
                }
            }
            // Only positive deltas count, so a backward world-time jump does not shorten the shot.
            if (this.deltaTime > 0L) {
                this.deltaGathered += this.deltaTime;
            }
            // A shot lasts a little over 35 world ticks, about 18 hits. Then firing stops, the
            // server allows the beam again through ALLOW_BEAM, the client stops the beam sound,
            // and any smelt overlay is cleared.
            if (this.deltaGathered > 35L) {
                this.deltaGathered = 0L;
                this.beamFiring = false;
                if (!this.field_6002.field_9236) {
                    this.dataSetBeamAllowed(true);
                }
                if (this.field_6002.field_9236) {
                    this.stopBeamSound();
                }
                if (this.smeltBlockPos != null) {
                    this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, 0);
                    this.smeltProgress = 0;
                }
            }
        }
    }

    //STEP SOUND
    public void tickStep() {
        // Client only, and paced by System.currentTimeMillis, so step sounds follow real time
        // rather than ticks.
        if (this.field_6002.field_9236) {
            this.stepCurrentTime = System.currentTimeMillis();
            this.stepDeltaTime = this.stepCurrentTime - this.stepLastTime;
            this.stepLastTime = this.stepCurrentTime;

            if (this.hasSidewaysVelocity() && !this.method_5685().isEmpty() && this.isOn && this.energyStored > 0) {
                // Passed along so the step helpers can tell whether this client's own player is
                // the rider.
                class_746 player = class_310.method_1551().field_1724;
                this.stepDeltaGathered += this.stepDeltaTime;

                if (!this.stepFirstCompleted) {
                    //first step
                    if (this.stepDeltaGathered > this.stepThreshold) {
                        clientFirstStepSound(player);

                        // The threshold is subtracted rather than zeroed, so overshoot carries
                        // into the next step: 400 ms built up plays a sound and leaves 25.
                        this.stepDeltaGathered -= (this.stepThreshold);
                        this.stepFirstCompleted = true;
                    }
                } else {
                    //secondary steps
                    if (this.stepDeltaGathered > this.stepThreshold) {
                        clientStepSound(player);
                        this.stepDeltaGathered -= this.stepThreshold;
                    }
                }
            } else {
                // Stopping resets both the timer and the first-step flag, so the next walk starts
                // with the first-step sound again.
                this.stepDeltaGathered = 0;
                this.stepFirstCompleted = false;
            }
        }
    }

    @Override
    public void method_5773() {
        // Fuel is ticked before isOn and energy are refreshed, so beam, step and fuel logic see
        // the previous tick's synced values.
        this.tickBeam();

        this.tickStep();

        this.tickFuel();

        this.isOn = dataGetIsOn();
        if (this.field_6002.field_9236) {
            // Clients never compute energy; they mirror the server value from tracked data.
            this.energyStored = dataGetFuel();
        } else {
            // On the server, power follows magicite presence in delegate index 0 and is written
            // into PA_FLAGS for clients.
            if (this.propertyDelegate.method_17390(0) == 1) {
                dataSetIsOn(true);
            } else {
                dataSetIsOn(false);
            }
        }
        // Only the local field changes here; the next tick reads isOn back from PA_FLAGS, so an
        // empty mech counts as off just for the rest of this tick.
        if (!this.field_6002.field_9236 && this.isOn) {
            if (this.energyStored <= 0) {
                this.isOn = false;
            }
        }
        super.method_5773();
    }

    @Environment(EnvType.CLIENT)
    public void makeFirstStepSound(double xoff, double zoff) {
        // Keeps at most one first-step instance: any previous one is handed back to the sound
        // manager before a new one is created at the mech's position plus the offsets.
        if (this.firststepsound != null) {
            this.firststepsound.soundManager.method_4870(this.firststepsound);
        }
        this.firststepsound = new PAFirstStepSoundInstance(this, MagitekMechs.mechstep, class_3419.field_15256, 100.0F, 0.92F, this.method_23317() + xoff, this.method_23318(), this.method_23321() + zoff);
        this.firststepsound.soundManager.method_4873(this.firststepsound);
    }

    @Environment(EnvType.CLIENT)
    public void makeStepSound(double xoff, double zoff) {
        // Same replace-then-play pattern as makeFirstStepSound, with the mechsteptwo sound.
        if (this.stepsound != null) {
            this.stepsound.soundManager.method_4870(this.stepsound);
        }
        this.stepsound = new PAStepSoundInstance(this, MagitekMechs.mechsteptwo, class_3419.field_15256, 100.0F, 0.92F, this.method_23317() + xoff, this.method_23318(), this.method_23321() + zoff);
        this.stepsound.soundManager.method_4873(this.stepsound);
    }

    @Environment(EnvType.CLIENT)
    public void makeBeamSound(double xoff, double zoff) {
        // Unlike the step sounds, the beam sound is created once per shot; later calls move it
        // while firing or stop it otherwise.
        if (this.beamsound == null) {
            this.beamsound = new PABeamSoundInstance(this, MagitekMechs.firebeam, class_3419.field_15256, 100.0F, 0.92F, this.method_23317() + xoff, this.method_23318(), this.method_23321() + zoff);
            this.beamsound.soundManager.method_4873(this.beamsound);
        } else {
            if (this.beamFiring) {
                this.beamsound.moveSound();
            } else {
                this.stopBeamSound();
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public void stopBeamSound() {
        // Clearing the reference lets the next makeBeamSound start a new instance.
        if (this.beamsound != null) {
            this.beamsound.soundManager.method_4870(this.beamsound);
            this.beamsound = null;
        }
    }

    /**
     * The dismount point is the mech's x and z at one below its bounding box's field_1325; a
     * passenger passing method_29504 is cast to class_1657 and has field_7503.field_7478 set.
     */
    public class_243 method_24829(class_1309 passenger) {
        if (passenger.method_29504()) {
            class_1657 player = (class_1657)passenger;
            player.field_7503.field_7478 = true;
        }
        return new class_243(this.method_23317(), this.method_5829().field_1325 - 1, this.method_23321());
    }

    @Override
    public void method_6091(class_243 pos) {
        // If any condition fails, the armor travels by its own input instead of the rider's, so it
        // still falls and keeps its velocity.
        if (this.method_5805() && this.method_5782() && this.isOn && this.energyStored > 0) {
            // Each powered travel call costs 2 energy and the total is floored at 0, so a full
            // 1000000 lasts 500000 calls.
            this.energyStored -= 2;
            if (this.energyStored < 0) {
                this.energyStored = 0;
            }

            // Safe to cast because method_5782 was checked above, so the first passenger exists.
            class_1309 livingentity = (class_1309)this.getControllingPassenger();
            this.field_6031 = livingentity.field_6031;
            this.field_5982 = this.field_6031;
            // The mech copies the rider's yaw exactly but uses only half the rider's pitch.
            this.field_5965 = livingentity.field_5965 * 0.5f;
            this.method_5710(this.field_6031, this.field_5965);
            this.field_6283 = this.field_6031;
            this.field_6241 = this.field_6031;

            // Rider input is scaled: sideways ×0.25, forward ×0.5, and reverse is cut by a further
            // 0.25, so full backward input -1 becomes -0.125.
            float sidewaysSpeed = livingentity.field_6212 * 0.25F;
            float forwardSpeed = livingentity.field_6250 * 0.5F;
            if (forwardSpeed <= 0.0F) {
                forwardSpeed *= 0.25F;
            }

            // Sets the movement speed before delegating, so the scaled input moves the mech at 0.3
            // speed.
            this.method_6125(0.3F);
            super.method_6091(new class_243(sidewaysSpeed, pos.field_1351, forwardSpeed));
        } else {
            super.method_6091(pos);
        }
    }

    /**
     * The client checks allowed, fuel and power first to avoid sending useless packets; the packet
     * has no payload because the server finds the mech from the sender.
     */
    @Environment(EnvType.CLIENT)
    public void sendBeam() {
        //Beam stuff
        if (this.dataGetBeamAllowed() && this.dataGetFuel() > 0 && this.dataGetIsOn()) {
            class_2540 buf = PacketByteBufs.create();
            ClientPlayNetworking.send(NetIdentifiers.pa_p_to_server, buf);
        }
    }

    /**
     * The server checks everything again itself, including an addon in slot 11 (syncedAddonSlotted
     * > 0), and ignores senders that are not riding a ProtoArmorEntity.
     */
    public static void receiveBeamServer(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        //beam stuff
        // The packet arrives on the network thread, so the work is handed to the server thread.
        server.execute(() -> {
        Object vehicle = player.method_5854();
        if (!(vehicle instanceof ProtoArmorEntity)) {
            return;
        }
        ProtoArmorEntity paentity = (ProtoArmorEntity)vehicle;
        if (paentity.dataGetBeamAllowed() && paentity.dataGetFuel() > 0 && paentity.dataGetIsOn() && paentity.syncedAddonSlotted > 0) {

            paentity.beamType = paentity.syncedAddonSlotted;
            // Clearing ALLOW_BEAM blocks new shots until tickBeam ends this one and sets it back.
            paentity.dataSetBeamAllowed(false);
            paentity.fireBeam();
            //broadcast server packet
            Collection<class_3222> players = PlayerLookup.around(server.method_3847(player.field_6002.method_27983()), player.method_19538(), 1000.0);
            for (class_3222 otherplayer : players) {
                class_2540 bufid = PacketByteBufs.create();
                // The rider's entity id is sent rather than the mech's; each client finds the mech
                // as that player's vehicle.
                bufid.writeInt(player.method_5628());
                bufid.writeInt(paentity.syncedAddonSlotted);
                ServerPlayNetworking.send(otherplayer, NetIdentifiers.pa_p_to_clients, bufid);
            }
        }
        });
    }

    @Environment(EnvType.CLIENT)
    public static void receiveBeamClient(class_634 handler, PacketSender sender, class_310 client, class_2540 buf) {
        // Both ints are read before scheduling because the buffer is only valid while this handler
        // runs.
        int entityid = buf.readInt();
        int beamtype = buf.readInt();
        // The work runs on the client thread.
        client.execute(() -> {
        // If the rider is not loaded on this client, the lookup returns null and the beam is
        // skipped.
        class_1297 player = client.field_1687.method_8469(entityid);
        if (player != null) {
            Object vehicle = player.method_5854();
            if (vehicle instanceof ProtoArmorEntity) {
                ProtoArmorEntity paentity = (ProtoArmorEntity) vehicle;
                paentity.beamType = beamtype;
                paentity.fireBeam();
            }
        }
        });
    }

    @Environment(EnvType.CLIENT)
    public void clientBeamSound() {
        class_746 player = class_310.method_1551().field_1724;
        // The rider hears the beam at its own position; other players get a positional instance.
        if (this.method_5626(player)) {
            player.method_5783(MagitekMechs.firebeam, 1.0F, 1.0F);
        } else {
            this.makeBeamSound(0.0, 0.0);
        }
    }

    /**
     * On clients, firing also restarts the beam sound and sets resetBeamRender so rendering starts
     * the beam fresh.
     */
    public void fireBeam() {
        this.beamFiring = true;
        if (this.field_6002.field_9236) {
            this.stopBeamSound();
            this.resetBeamRender = true;
            this.clientBeamSound();
        }
    }
    //end beam

    @Environment(EnvType.CLIENT)
    public void clientOpeningSound(class_1657 player) {
        player.method_5783(MagitekMechs.opening, 1.0F, 1.0F);
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Sneaking opens the inventory screen, with the opening sound on the client; otherwise the
        // server mounts the player after giving it the mech's yaw and pitch.
        if (player.method_21823()) {
            class_1799 handstack = player.method_5998(hand);
            if (this.field_6002.field_9236) {
                this.clientOpeningSound(player);
            }
            this.openScreen(player, this.inventory, handstack);
            return class_1269.method_29236(this.field_6002.field_9236);
        } else {
            if (!this.field_6002.field_9236) {
                player.field_6031 = field_6031;
                player.field_5965 = field_5965;
                player.method_5804(this);
            }
            return class_1269.method_29236(this.field_6002.field_9236);
        }
    }

    //Screen
    public class_1703 getScreenHandler(int syncId, class_1661 playerInventory) {
        return MagitekMechs.PA_SCREEN_HANDLER.method_17434(syncId, playerInventory);
    }

    /**
     * Only the server opens the screen. The held stack goes into the opening data, and createMenu
     * gives the screen handler this inventory and propertyDelegate, so slot edits and synced
     * values are shared directly.
     */
    private void openScreen(class_1657 player, class_1277 minventory, class_1799 handstack) {
        if (player.field_6002 != null) {
            if (!player.field_6002.field_9236) {
                player.method_17355(new ExtendedScreenHandlerFactory() {
                    @Override
                    public void writeScreenOpeningData(class_3222 serverPlayerEntity, class_2540 packetByteBuf) {
                        packetByteBuf.method_10793(handstack);
                    }

                    @Override
                    public class_2561 method_5476() {
                        return new class_2588("inventory.mtmechs.protoarmor");
                    }

                    @Nullable
                    @Override
                    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                        return new ProtoArmorScreenHandler(syncId, inv, minventory, propertyDelegate);
                    }
                });
            }
        }
    }

    /**
     * Slot indices must stay in line with the inventory layout used by tickFuel (slot 9) and the
     * screen handler.
     */
    public int getMagiciteSlot() {
        return 10;
    }

    public int getAddonSlot() {
        return 11;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        //Items
        class_2499 listTag = new class_2499();

        for (int i = 0; i < this.inventory.method_5439(); ++i) {
            class_1799 itemStack = this.inventory.method_5438(i);

            if (!itemStack.method_7960()) {
                class_2487 compoundTag = new class_2487();
                compoundTag.method_10567("Slot", (byte) i);
                itemStack.method_7953(compoundTag);
                listTag.add(compoundTag);
            }
        }
        tag.method_10566("Items", listTag);

        //EnergyStuff
        class_2487 energyStoredTag = new class_2487();
        energyStoredTag.method_10569("EnergyStored", this.energyStored);
        class_2487 energyMaxTag = new class_2487();
        energyMaxTag.method_10569("EnergyMaximum", this.energyMaximum);
        class_2499 energyListTag = new class_2499();
        energyListTag.add(energyStoredTag);
        energyListTag.add(energyMaxTag);

        tag.method_10566("Energy", energyListTag);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Type 10 selects compound entries; masking the Slot byte with 255 turns it back into
        // 0..255 before the bounds check.
        class_2499 listTag = tag.method_10554("Items", 10);

        for (int i = 0; i < listTag.size(); ++i) {
            class_2487 compoundTag = listTag.method_10602(i);
            int slot = compoundTag.method_10571("Slot") & 255;

            if (slot >= 0 && slot < this.inventory.method_5439()) {
                class_1799 is = class_1799.method_7915(compoundTag);

                //slot specific stuff
                if (slot == getMagiciteSlot() && is.method_7909() == MagitekMechs.MAGICITE_ITEM) {
                    dataSetIsOn(true);
                    propertyDelegate.method_17391(0, 1);
                } else if (slot == getAddonSlot()) {
                    if (is.method_7909() == class_1802.field_8894) {
                        propertyDelegate.method_17391(1, 1);
                    }
                    else if (is.method_7909() == class_1802.field_8543) {
                        propertyDelegate.method_17391(1, 2);
                    }
                }

                this.inventory.method_5447(slot, is);
            }
        }

        //Energy Stuff
        class_2499 energyListTag = tag.method_10554("Energy", 10);
        // Entries are read by position; a missing entry yields an empty compound, so the stored
        // energy then loads as 0.
        class_2487 energyStoredTag = energyListTag.method_10602(0);
        class_2487 energyMaxTag = energyListTag.method_10602(1);

        this.energyStored = energyStoredTag.method_10550("EnergyStored");
        // A save without the maximum keeps the default, so the gauge never divides by 0.
        if (energyMaxTag.method_10545("EnergyMaximum")) {
            this.energyMaximum = energyMaxTag.method_10550("EnergyMaximum");
        }

    }

    public boolean method_5753() {
        return true;
    }

    public double method_5621() {
        return 1.25;
    }

    /**
     * After the superclass handling, the whole inventory is scattered at the mech's block
     * position.
     */
    protected void method_16078() {
        super.method_16078();
        class_1264.method_5451(this.field_6002, this.method_24515(), this.inventory);
    }

    public boolean method_17326() {
        return true;
    }

    public boolean method_5956() {
        return true;
    }

    public boolean method_6094() {
        return true;
    }

    public boolean method_5788() {
        return true;
    }

    public void method_5842() {
        super.method_5842();
    }
}
