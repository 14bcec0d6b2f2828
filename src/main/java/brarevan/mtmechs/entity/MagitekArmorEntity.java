/*
 * Models a rideable, fuel-powered walking armor with a 12-slot inventory. It burns fuel from slot
 * 9 while a magicite item sits in slot 10, and it fires a timed beam whose effect depends on the
 * addon in slot 11. Each call to method_5773 runs tickBeam, tickStep and tickFuel, then settles
 * the on flag: the server derives it from property index 0 and publishes it, with the energy
 * count, through tracked data, and the client reads both back for smoke, step sounds and
 * animation. A beam starts on the client through sendBeam; receiveBeamServer checks it, calls
 * fireBeam and relays the rider's id to nearby clients, which call fireBeam in turn, and the
 * server allows firing again once the beam's time runs out. The GeckoLib controller and the screen
 * handler read this same entity state, the handler through the shared propertyDelegate.
 */
package brarevan.mtmechs.entity;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.NetIdentifiers;
import brarevan.mtmechs.ServerEntityHitResult;
import brarevan.mtmechs.screen.MagitekArmorScreenHandler;
import brarevan.mtmechs.sound.MABeamSoundInstance;
import brarevan.mtmechs.sound.MAFirstStepSoundInstance;
import brarevan.mtmechs.sound.MAStepSoundInstance;

import java.util.Collection;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1109;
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
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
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

/**
 * GeckoLib gets this entity's controllers from registerControllers and its per-instance state from
 * factory, as IAnimatable requires.
 */
public class MagitekArmorEntity extends class_1314 implements IAnimatable{
    /**
     * Holds GeckoLib's animation state for this instance; getFactory returns it.
     */
    private AnimationFactory factory=new AnimationFactory(this);
    /**
     * Magicite value seen through property index 0. tickFuel refuels only when it equals 1, and on
     * the server method_5773 turns the armor on exactly when index 0 reads 1. It stays -1 until
     * something writes index 0.
     */
    public int syncedMagiciteSlotted=-1;
    //state updates on both client and server (although maybe only on the client it can matter. Since magitekslotted doesn't change much.)
    public int syncedFuelSlotted=0;
    /**
     * Holds the 0-to-10 fuel gauge that tickFuel writes through property index 2, not the raw
     * energy count.
     */
    public int syncedEnergyStored=0;
    /**
     * Addon kind, 1 or 2 when method_5749 finds one of its two known items in slot 11, else 0.
     * receiveBeamServer copies it into beamType and refuses to fire while it is 0.
     */
    public int syncedAddonSlotted=0;
    //used primarily to help deliver information correctly for screen handling and rendering.

    public int energyStored=0;
    /**
     * energyStored is the remaining fuel: the server lowers it by one per tickFuel call, and the
     * client overwrites it on every call from ENERGY_STORED. energyMaximum is what the last
     * consumed item gave; it sizes the ten gauge steps and is saved alongside.
     */
    public int energyMaximum=0;

    /**
     * Local copy of bit 0 of MA_FLAGS, reloaded from the tracked byte on every method_5773 call.
     * dataSetIsOn compares against it to skip writes that change nothing.
     */
    public boolean isOn=false;
    /**
     * Block the beam is currently smelting. When the aim moves to another block, that block's
     * shown breaking progress is set back to 0 before counting starts over.
     */
    public class_2338 smeltBlockPos;
    /**
     * Pulses spent on smeltBlockPos, from 0 to 10; a server pulse that finds it at 10 breaks the
     * block.
     */
    public int smeltProgress;
    /**
     * Slot 9 is fuel, 10 is getMagiciteSlot and 11 is getAddonSlot. openScreen hands this same
     * object to the screen handler.
     */
    public class_1277 inventory;
    public int smokecounter=0;
    //used to keep track of when smoke should happen.
    public boolean animStepFirstComplete=false;
    /**
     * Animation flags used by predicate: the one-shot first step is not started, running (Ongoing)
     * or done (Complete); after that the looping walk is set once (animNowWalking).
     */
    public boolean animStepFirstOngoing=false;
    public boolean animNowWalking=false;
    /**
     * Beam timing in world-time units from method_8510: deltaTime is the gap since the last
     * tickBeam call, beamGraceTime counts toward the next pulse and deltaGathered toward the end
     * of the beam.
     */
    public long deltaGathered=0;
    public long deltaTime=0;
    public long lastTime=0;
    public long currentTime=0;
    public long beamGraceTime=0;
    /**
     * Step timing in wall-clock milliseconds on the client. stepDeltaGathered builds up while
     * walking, and each step sound spends stepThreshold of it.
     */
    public long stepCurrentTime=0;
    public long stepDeltaTime=0;
    public long stepLastTime=0;
    public long stepDeltaGathered=0;
    /**
     * Milliseconds of walking per step sound; 375 ms gives about 2.7 steps a second.
     */
    public long stepThreshold=375;
    /**
     * False until the first step sound of a walk has played. It is reset whenever walking stops,
     * so every new walk opens with the first-step sound.
     */
    public boolean stepFirstCompleted=false;
    /**
     * Tracked values the server writes and clients read. MA_FLAGS packs two booleans,
     * ENERGY_STORED carries the raw energy, and ALLOW_BEAM gates both sendBeam and
     * receiveBeamServer.
     */
    public static class_2940<Byte> MA_FLAGS = class_2945.method_12791(MagitekArmorEntity.class, class_2943.field_13319);
    public static class_2940<Integer> ENERGY_STORED = class_2945.method_12791(MagitekArmorEntity.class, class_2943.field_13327);
    public static class_2940<Boolean> ALLOW_BEAM = class_2945.method_12791(MagitekArmorEntity.class, class_2943.field_13323);
    //MA_FLAGS bits: isOn, beamNew
    public boolean beamNew=false;
    /**
     * True from fireBeam until tickBeam has gathered more than 35 time units; all of tickBeam's
     * work except the timing update runs only while it is set.
     */
    public boolean beamFiring=false;
    public boolean beamFiringEstablished=false;
    public boolean resetBeamRender=false;

    /**
     * Effect of the current beam, copied from the addon kind when a beam starts. Type 1 places
     * field_10036 and smelts logs; type 2 swaps field_10382 and field_10164 blocks and clears
     * field_10036. Both deal 2 damage to a hit entity.
     */
    public int beamType=0;
    /**
     * Client sound handles. Each make method stops or reuses the instance it holds, so at most one
     * of each kind plays per armor.
     */
    public MAStepSoundInstance stepsound;
    public MAFirstStepSoundInstance firststepsound;
    public MABeamSoundInstance beamsound;
    public class_1109 opening;
    //0: magicite slotted, 1: addon slotted, 2: energy stored, 5: fuel slotted
    private class_3913 propertyDelegate = new class_3913() {
        // propertyDelegate exposes four values to the screen handler by index (0, 1, 2 and 5);
        // reads of any other index return -1.
        @Override
        public int method_17390(int index) {
            if(index==0){
                return MagitekArmorEntity.this.syncedMagiciteSlotted;
            }
            if(index==1){
                return MagitekArmorEntity.this.syncedAddonSlotted;
            }
            if(index==2){
                return MagitekArmorEntity.this.syncedEnergyStored;
            }
            if(index==5){
                return MagitekArmorEntity.this.syncedFuelSlotted;
            }
            return -1;
        }

        // Writes to unlisted indices are dropped, so indices 3 and 4 always read -1.
        @Override
        public void method_17391(int index, int value) {
            if(index==0){
                MagitekArmorEntity.this.syncedMagiciteSlotted=value;
            }
            if(index==1){
                MagitekArmorEntity.this.syncedAddonSlotted=value;
            }
            if(index==2){
                MagitekArmorEntity.this.syncedEnergyStored=value;
            }
            if(index==5){
                MagitekArmorEntity.this.syncedFuelSlotted=value;
            }
        }

        // Reports six slots so that index 5 is in range, even though 3 and 4 hold nothing.
        public int method_17389() {
            return 6;
        }
    };
    /**
     * Registers the three tracked values with their defaults: both flag bits cleared, no energy,
     * beam allowed.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        method_5841().method_12784(MA_FLAGS, (byte)0);
        method_5841().method_12784(ENERGY_STORED, 0);
        method_5841().method_12784(ALLOW_BEAM, true);
    }
    /**
     * Sets or clears bit 0 of MA_FLAGS and keeps bit 1; flags & -2 clears only the lowest bit.
     * Does nothing when the local isOn already equals truth.
     */
    public void dataSetIsOn(boolean truth){
        if(this.isOn!=truth) {
            byte flags = this.method_5841().method_12789(MA_FLAGS);
            this.method_5841().method_12778(MA_FLAGS, truth ? (byte)(flags | 1) : (byte)(flags & -2));
            this.isOn=truth;
        }
    }
    /**
     * Reads bit 0 from the tracked byte, not from the local isOn, so on the client it reflects the
     * server's value.
     */
    public boolean dataGetIsOn(){
        return (this.method_5841().method_12789(MA_FLAGS) & 1) != 0;
    }
    /**
     * Same as dataSetIsOn but for bit 1 (mask -3 clears only that bit), and it writes
     * unconditionally.
     */
    public void dataSetBeamNew(boolean truth){
        byte flags = this.method_5841().method_12789(MA_FLAGS);
        this.method_5841().method_12778(MA_FLAGS, truth ? (byte)(flags | 2) : (byte)(flags & -3));
    }
    public boolean dataGetBeamNew(){
        return (this.method_5841().method_12789(MA_FLAGS) & 2) != 0;
    }
    public void dataSetBeamAllowed(boolean truth){
        //can the player fire a beam attack?
        this.method_5841().method_12778(ALLOW_BEAM, truth);
    }

    public boolean dataGetBeamAllowed(){
        return this.method_5841().method_12789(ALLOW_BEAM);
     }
    /**
     * Publishes the raw energy count; clients copy it into energyStored on each method_5773 call.
     */
    public void dataSetFuel(int energy){
        this.method_5841().method_12778(ENERGY_STORED, energy);
    }
    public int dataGetFuel(){
        return this.method_5841().method_12789(ENERGY_STORED);
    }
    /**
     * True when either horizontal velocity component is nonzero; vertical motion alone does not
     * count. For example, velocity (0, -0.08, 0) gives false.
     */
    public boolean hasSidewaysVelocity(){
        if((this.method_18798().field_1352!=0.0|this.method_18798().field_1350!=0.0)){
            return true;
        }
        return false;
    }
    /**
     * Animation state machine called by the GeckoLib controller. While walking (moving sideways,
     * ridden, on and fuelled), it plays leftstep once, waits for the controller to report Stopped,
     * then sets the looping leftcycle a single time. In any other state it queues step, cycle and
     * the looping default, clears all three flags so the next walk begins with leftstep again, and
     * returns STOP.
     */
    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
        if(hasSidewaysVelocity()&&!this.method_5685().isEmpty()&&this.isOn&&this.energyStored>0) {
            if (!animStepFirstComplete) {
                    if (!animStepFirstOngoing) {
                        event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.magitekarmor.leftstep", false));
                        animStepFirstOngoing=true;

                    } else {
                        if (event.getController().getAnimationState() == AnimationState.Stopped) {
                            animStepFirstOngoing = false;
                            animStepFirstComplete = true;
                        }
                    }
            } else {
                if (!animNowWalking) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.magitekarmor.leftcycle", true));
                    animNowWalking = true;
                }
            }


            return PlayState.CONTINUE;
        }else{
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.magitekarmor.leftstep", false).addAnimation("animation.magitekarmor.leftcycle", false).addAnimation("animation.magitekarmor.default", true));
            animNowWalking=false;
            animStepFirstComplete=false;
            animStepFirstOngoing=false;
            return PlayState.STOP;
        }
    }
    /**
     * Builds one controller with zero transition ticks that asks predicate for animations, and
     * attaches soundListener to it.
     */
    public void registerControllers(AnimationData data) {

        AnimationController controller=new AnimationController(this,"controller",0,this::predicate);
        // Add our animation controller
        controller.registerSoundListener(this::soundListener);
        data.addAnimationController(controller);
    }
    /**
     * Sound keyframes are received and ignored; step and beam sounds come from tickStep and
     * fireBeam instead.
     */
    private <ENTITY extends IAnimatable> void soundListener(SoundKeyframeEvent<ENTITY> event) {
    }
    public AnimationFactory getFactory() {
        return this.factory;
    }
    /**
     * When the local player rides this armor, the sound plays on the player at volume 1; otherwise
     * a positional sound instance starts at the armor.
     */
    @Environment(EnvType.CLIENT)
    public void clientFirstStepSound(class_746 player){
        if(method_5626(player)){
            player.method_5783(MagitekMechs.mechstep, 1.0F, 1.0F);
        }else{
            makeFirstStepSound(0.0,0.0);
        }
    }
    /**
     * Works like clientFirstStepSound with the regular step sound; the ridden case plays at volume
     * 3.
     */
    @Environment(EnvType.CLIENT)
    public void clientStepSound(class_746 player){
        if(method_5626(player)){
            player.method_5783(MagitekMechs.mechsteptwo, 3.0F, 1.0F);
        }else{
            makeStepSound(0.0,0.0);
        }
    }

    /**
     * Sets several engine fields to fixed values, starts with yaw 0, and creates the 12-slot
     * inventory.
     */
    public MagitekArmorEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6013 = 1.0F;
        this.field_6031=0.0f;
        this.method_5660(true);
        inventory=new class_1277(12);

        this.field_5985=true;
    }

    /**
     * The first passenger controls the armor, and the result is null when nobody rides.
     * method_6091 casts it to class_1309, so the rider must be one.
     */
    @Nullable
    public class_1297 getControllingPassenger(){
        return this.method_5685().isEmpty()?null:this.method_5685().get(0);
    }

    /**
     * Server-only fuel step, once per method_5773. At 0 energy with magicite slotted, it takes one
     * item from slot 9 if the fuel registry lists it, and sets energyStored and energyMaximum to
     * that item's value; the gauge stays 0 for that call. Otherwise it spends one unit and derives
     * a 1-to-10 gauge. Example: energyMaximum 1600 gives steps of 160, so energyStored 1599 gives
     * ceil(9.99) = 10, 160 gives 1, and 0 gives 0.
     */
    public void tickFuel() {
        if (!this.field_6002.field_9236) {
            int gauge=0;
            if (energyStored == 0) {
                if (syncedMagiciteSlotted == 1) {
                    class_1799 fuelStack=inventory.method_5438( 9);
                    if (fuelStack != null) {
                        class_1792 fuelItem = fuelStack.method_7909();

                        if (fuelItem != null && FuelRegistry.INSTANCE.get(fuelItem) != null) {
                            int fuelAmount = FuelRegistry.INSTANCE.get(fuelItem);

                            // One item leaves the fuel slot before the energy is credited, so each
                            // refuel consumes exactly one item.
                            inventory.method_5434(9, 1);
                            energyStored += fuelAmount;
                            energyMaximum = fuelAmount;
                        }
                    }

                }
            }
            else{
                energyStored-=1;
                if(energyStored<0){
                    energyStored=0;
                }
                float energyPerStep=(float)(energyMaximum/10.0);
                gauge=(int)Math.ceil((double)energyStored/energyPerStep);
            }
            // The gauge reaches the screen through index 2, while the raw count reaches clients
            // through ENERGY_STORED.
            this.propertyDelegate.method_17391(2, gauge);
            dataSetFuel(energyStored);

        }
    }
    /**
     * Client-side exhaust. The counter runs 1 to 6 and wraps at 7 to 0, so a pair of particles
     * appears every seventh call, and only while on. The forward vector (fx, fz) comes from the
     * negated yaw, and the side vector is that vector turned a quarter turn. Example: yaw 0 gives
     * forward (0, 1) and side (1, 0), so the puffs sit at x±0.58, z−0.3, 2.8 above the feet.
     */
    @Environment(EnvType.CLIENT)
    public void tickSmoke(){
        if(this.field_6002.field_9236&&this.energyStored>0) {
            this.smokecounter++;

            if (this.smokecounter == 7) {
                this.smokecounter=0;
            }
            if (this.smokecounter == 0) {
                class_243 p = this.method_19538();
                double aim=Math.toRadians(this.field_6031*-1);
                double fx=Math.sin(aim);
                double fz=Math.cos(aim);
                double sx=fz;
                double sz=fx*-1;
                 if(this.isOn) {
                     class_243 l = new class_243(p.field_1352 + sx*0.58+fx*-0.3, 0.0, p.field_1350 + sz*0.58+fz*-0.3);
                     class_243 r = new class_243(p.field_1352 - sx*0.58+fx*-0.3, 0.0, p.field_1350 - sz*0.58+fz*-0.3);
                     this.field_6002.method_8406(class_2398.field_11251, l.field_1352, p.field_1351 + 2.8, l.field_1350, 0.0, 0.0, 0.0);
                     this.field_6002.method_8406(class_2398.field_11251, r.field_1352, p.field_1351 + 2.8, r.field_1350, 0.0, 0.0, 0.0);
                 }

            }
        }
    }
    /**
     * beamGraceTime grows by deltaTime on every call, even while idle, so a new beam pulses on its
     * first call. While firing, a pulse comes each time 2 units have gathered, and it casts a
     * 6-block ray from 1.5 above the armor along yaw+90 degrees with pitch clamped to ±20 and
     * negated. For example, pitch 45 becomes −20 degrees, giving a y component of sin(−20°) ≈
     * −0.34. On the server a pulse damages entities and changes blocks; on the client it only
     * advances the shown smelting count.
     */
    public void tickBeam(){

        this.currentTime=this.field_6002.method_8510();
        this.deltaTime=currentTime-lastTime;
        this.lastTime=currentTime;
        this.beamGraceTime+=deltaTime;
        if(beamFiring==true){
        if(this.beamGraceTime>=2){
            this.beamGraceTime=0;
            if(!this.field_6002.field_9236){
            double yawRadians = Math.toRadians((this.method_5791() + 90));
            double pitchRadians = Math.toRadians(-(Math.max(Math.min(this.method_5695(0.0F), 20),-20)));
            double gX = Math.cos(pitchRadians) * Math.cos(yawRadians);
            double gY = Math.sin(pitchRadians);
            double gZ = Math.cos(pitchRadians) * Math.sin(yawRadians);
            class_243 origVec = new class_243(0, 1.5, 0).method_1031(this.method_19538().field_1352,this.method_19538().field_1351,this.method_19538().field_1350);
            class_243 destVec = new class_243(gX,gY,gZ).method_1021(6).method_1019(origVec);
            class_3959 rcc = new class_3959(origVec,destVec, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this);
            class_3965 bhr = this.field_6002.method_17742(rcc);
            // Entity damage needs the BEAM_DAMAGE game rule and a rider. The rider is cast to
            // class_3222 and excluded from hits through isPilot.negate().
            if(this.field_6002.method_8450().method_8355(MagitekMechs.BEAM_DAMAGE)&&!this.method_5685().isEmpty()) {
                class_3222 pe=(class_3222)this.method_5685().get(0);
                Predicate<class_1297> isPilot = Predicate.isEqual(pe);
                // The search box is the armor's box stretched 50 along its rotation vector and
                // grown by 1 on every side; it is passed along with the 6-block segment from
                // origVec to destVec.
                class_238 newBox = this.method_5829().method_18804(this.method_5828(1.0F).method_1021(50)).method_1009(1.0D, 1.0D, 1.0D);
                class_3966 ehr = ServerEntityHitResult.raycast(this,origVec,destVec,newBox, isPilot.negate(), 50);

                if(ehr!=null){
                    // Both beam types deal 2 damage from the same source.
                    if(beamType==1) {
                        ehr.method_17782().method_5643(class_1282.field_5846,2);
                    }else if(beamType==2){
                        ehr.method_17782().method_5643(class_1282.field_5846,2);
                    }


                }

            }
            // Block effects run on every server pulse, whether or not an entity was hit. When the
            // hit block is field_10124, the effects look at the block below; otherwise they act on
            // the hit block itself.
            class_2338 bp=bhr.method_17777();
            class_2680 bs = this.field_6002.method_8320(bp);
            if(bs.method_26204()== class_2246.field_10124){
                int bX=bp.method_10263();
                int bY=bp.method_10264();
                int bZ=bp.method_10260();
                class_2338 belowBlockPos = new class_2338(bX,bY-1,bZ);
                class_2680 belowBlockState = this.field_6002.method_8320(belowBlockPos);
                class_3614 belowMaterial = belowBlockState.method_26207();
                // Type 1 places field_10036 at the hit position only under the BEAM_FIRE rule, and
                // only when the material below passes method_15799 and fails method_15797.
                if(beamType==1) {
                    if (this.field_6002.method_8450().method_8355(MagitekMechs.BEAM_FIRE)) {
                        if (belowMaterial.method_15799() && !belowMaterial.method_15797()) {
                            this.field_6002.method_8501(bp, class_2246.field_10036.method_9564());
                        }
                    }
                }else if(beamType==2){
                    // Type 2 replaces field_10382 with field_10295 and field_10164 with
                    // field_10540, but only where method_15771 holds for that block's fluid.
                    if(belowBlockState.method_26204()== class_2246.field_10382){
                        if(belowBlockState.method_26227().method_15771()) {
                            this.field_6002.method_8501(belowBlockPos, class_2246.field_10295.method_9564());
                        }

                    }else if(belowBlockState.method_26204()== class_2246.field_10164){
                        if(belowBlockState.method_26227().method_15771()) {
                            this.field_6002.method_8501(belowBlockPos, class_2246.field_10540.method_9564());
                        }

                    }
                }


            }else{
                if(beamType==1) {

                    // Smelting needs material field_15932 and a block whose toString contains
                    // "log". Progress rises by one per pulse and is shown through method_8517
                    // under this entity's id. The pulse that finds it at 10 resets it, drops a
                    // field_8665 stack and sets the block to field_10124, so a log breaks on the
                    // 11th pulse, about 22 time units in when pulses come every 2.
                    if (bs.method_26207() == class_3614.field_15932&&bs.method_26204().toString().contains("log")) {
                        // A new log starts from 0, and the old one loses its progress.
                        if(this.smeltBlockPos!=null&&!this.smeltBlockPos.equals(bp)){
                            this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, 0);
                            this.smeltProgress=0;
                        }
                        this.smeltBlockPos=bp;
                        if(this.smeltProgress<10){
                            this.smeltProgress++;
                            this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, this.smeltProgress);

                        }else {

                            this.smeltProgress = 0;

                            class_1264.method_5449(this.field_6002, bp.method_10263(), bp.method_10264(), bp.method_10260(), class_1802.field_8665.method_7854());
                            this.field_6002.method_8501(bp, class_2246.field_10124.method_9564());
                        }
                    }
                }else if(beamType==2) {
                    // Type 2 on any other block applies the same two swaps to the hit block
                    // itself, and also turns field_10036 into field_10124.
                    if (bs.method_26204() == class_2246.field_10382) {

                        if (bs.method_26227().method_15771()) {
                            this.field_6002.method_8501(bp, class_2246.field_10295.method_9564());
                        }
                    } else if (bs.method_26204() == class_2246.field_10164) {
                        if (bs.method_26227().method_15771()) {
                            this.field_6002.method_8501(bp, class_2246.field_10540.method_9564());
                        }
                    } else if (bs.method_26204() == class_2246.field_10036) {
                        this.field_6002.method_8501(bp, class_2246.field_10124.method_9564());
                    }
                }

            }
        }else {
            // Client branch: it casts the same ray but only tracks the aimed block and mirrors the
            // smelting count for display. At 10 it wraps to 0 without breaking anything, because
            // block changes here come only from the server branch.
            double yawRadians = Math.toRadians((this.method_5791() + 90));
            double pitchRadians = Math.toRadians(-(Math.max(Math.min(this.method_5695(0.0F), 20), -20)));
            double gX = Math.cos(pitchRadians) * Math.cos(yawRadians);
            double gY = Math.sin(pitchRadians);
            double gZ = Math.cos(pitchRadians) * Math.sin(yawRadians);
            class_243 origVec = new class_243(0, 1.5, 0).method_1031(this.method_19538().field_1352,this.method_19538().field_1351,this.method_19538().field_1350);
            class_243 destVec = new class_243(gX,gY,gZ).method_1021(6).method_1019(origVec);
            class_3959 rcc = new class_3959(origVec,destVec, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this);
            class_3965 bhr = this.field_6002.method_17742(rcc);

            class_2338 bp=bhr.method_17777();
            class_2680 bs = this.field_6002.method_8320(bp);

            // Moving the aim clears the old block's shown progress before the new block starts
            // from 0.
            if(this.smeltBlockPos==null){
                this.smeltBlockPos=bp;
            }else if(!this.smeltBlockPos.equals(bp)){
                this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, 0);
                this.smeltProgress=0;
                this.smeltBlockPos=bp;
            }
            if(beamType==1) {
                if (bs.method_26207() == class_3614.field_15932&&bs.method_26204().toString().contains("log")) {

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
        // The beam ends once deltaGathered passes 35. It grows on every call while firing, by that
        // call's deltaTime. If the time advances by 1 per call, a beam lasts about 36 calls, with a
        // pulse every 2 calls.
        if(this.deltaTime>0) {
            // Only positive gaps count, so a world time that stands still or runs backwards cannot
            // pull the total down.
            this.deltaGathered += deltaTime;
        }
        // When the beam ends, the server allows firing again, the client stops its sound, and both
        // sides clear the smelted block's shown progress and count.
        if(this.deltaGathered>35){
            this.deltaGathered=0;
            beamFiring=false;
            if(!this.field_6002.field_9236){
                dataSetBeamAllowed(true);
            }
            if(this.field_6002.field_9236) {
                stopBeamSound();
            }
            if(this.smeltBlockPos!=null) {
                this.field_6002.method_8517(this.method_5628(), this.smeltBlockPos, 0);
                this.smeltProgress=0;
            }
        }
    }
    }
    /**
     * Client-only step-sound timer driven by System.currentTimeMillis, so the sound interval is
     * measured in wall-clock time. While walking, gathered time above 375 ms plays a sound and
     * keeps the remainder: with 50 ms between calls, the 8th call reaches 400, plays, and leaves
     * 25. The first sound of each walk is the first-step sound and later ones use the regular
     * sound; stopping clears the gathered time.
     */
    public void tickStep(){
        if(this.field_6002.field_9236){
            this.stepCurrentTime=System.currentTimeMillis();
            this.stepDeltaTime=stepCurrentTime-stepLastTime;
            this.stepLastTime=stepCurrentTime;

            if(this.hasSidewaysVelocity()&&!this.method_5685().isEmpty()&&this.isOn&&this.energyStored>0) {
                // The local player decides whether each sound plays on the rider or as a
                // positional instance.
                class_746 player = class_310.method_1551().field_1724;
                this.stepDeltaGathered += stepDeltaTime;
                if (!stepFirstCompleted) {
                    if (stepDeltaGathered > stepThreshold) {
                        clientFirstStepSound(player);
                        this.stepDeltaGathered-=stepThreshold;
                        stepFirstCompleted=true;
                    }
                }else{
                    if (stepDeltaGathered > stepThreshold) {
                        clientStepSound(player);
                        this.stepDeltaGathered-=stepThreshold;
                    }
                }
            }else{
                stepDeltaGathered=0;
                stepFirstCompleted=false;
            }
        }
    }

    /**
     * Beam, steps and fuel run first, using the previous call's isOn; isOn is then reloaded from
     * the tracked byte. The server recomputes the flag from property index 0, the client copies
     * energy from tracked data, and super.method_5773 runs last.
     */
    @Override
    public void method_5773() {
        tickBeam();
        tickStep();
        tickFuel();

        this.isOn=dataGetIsOn();
        if(this.field_6002.field_9236){
            tickSmoke();
            energyStored=dataGetFuel();
        }else{
            if(this.propertyDelegate.method_17390(0)==1) {
                dataSetIsOn(true);
            }else{
                dataSetIsOn(false);
            }
        }

        // Turns off only the local copy when the server is out of energy. The next call reloads
        // isOn from MA_FLAGS, so this affects only the rest of this call.
        if(!this.field_6002.field_9236&&this.isOn&&this.energyStored<=0) {
            this.isOn=false;
        }

            super.method_5773();


    }
    /**
     * Stops the previous first-step instance, if any, and starts a new one at the armor's position
     * shifted by xoff and zoff; the callers here pass 0.
     */
    @Environment(EnvType.CLIENT)
    public void makeFirstStepSound(double xoff,double zoff){
        if(firststepsound!=null){
            firststepsound.soundManager.method_4870(firststepsound);
        }

        firststepsound = new MAFirstStepSoundInstance(this, MagitekMechs.mechstep,class_3419.field_15256, 100.0F, 0.92F, this.method_23317()+xoff, this.method_23318(), this.method_23321()+zoff);
        firststepsound.soundManager.method_4873(firststepsound);
    }
    @Environment(EnvType.CLIENT)
    public void makeStepSound(double xoff,double zoff){

        if(stepsound!=null){
            stepsound.soundManager.method_4870(stepsound);
        }

        stepsound = new MAStepSoundInstance(this, MagitekMechs.mechsteptwo,class_3419.field_15256, 100.0F, 0.92F, this.method_23317()+xoff, this.method_23318(), this.method_23321()+zoff);
        stepsound.soundManager.method_4873(stepsound);
    }
    /**
     * Starts a beam sound when none is held; later calls move it while beamFiring and stop it
     * otherwise.
     */
    @Environment(EnvType.CLIENT)
    public void makeBeamSound(double xoff,double zoff){

        if(beamsound==null){
            beamsound = new MABeamSoundInstance(this, MagitekMechs.firebeam,class_3419.field_15256, 100.0F, 0.92F, this.method_23317()+xoff, this.method_23318(), this.method_23321()+zoff);
            beamsound.soundManager.method_4873(beamsound);
        }else if(beamFiring==true){
            beamsound.moveSound();
        }else{
            stopBeamSound();
        }

    }

    /**
     * Stopping also drops the handle, so the next makeBeamSound creates a fresh instance.
     */
    @Environment(EnvType.CLIENT)
    public void stopBeamSound(){
        if(beamsound!=null) {
            beamsound.soundManager.method_4870(beamsound);
            beamsound=null;
        }
    }

    /**
     * Returns a point at the armor's x and z, with y at field_1325 of its bounding box minus 1.0.
     * When method_29504 holds for the passenger, it is cast to class_1657 and
     * field_7503.field_7478 is set, so that branch needs a class_1657 passenger.
     */
    public class_243 method_24829(class_1309 passenger) {
        if(passenger.method_29504()) {
            class_1657 player = (class_1657) passenger;
            player.field_7503.field_7478=true;
        }
            return new class_243(this.method_23317(), this.method_5829().field_1325-1.0, this.method_23321());
    }
    public void method_6091(class_243 pos) {
        // Moving by the rider's input needs a living, ridden, switched-on armor with energy; else
        // the armor travels by its own input, so it still falls and keeps its velocity. The
        // controlling passenger is cast to class_1309, so it must be one.
        if (this.method_5805() && this.method_5782()&&this.isOn&&this.energyStored>0) {
            class_1309 livingentity = (class_1309)this.getControllingPassenger();
            // The armor takes the rider's yaw and half its pitch, and inputs are scaled: forward 1
            // becomes 0.5, backward −1 becomes −0.5 and then −0.125, and strafe 1 becomes 0.25;
            // the vertical input passes through unchanged.
            this.field_6031 = livingentity.field_6031;
            this.field_5982 = this.field_6031;
            this.field_5965 = livingentity.field_5965 * 0.5F;
            this.method_5710(this.field_6031, this.field_5965);
            this.field_6283 = this.field_6031;
            this.field_6241 = this.field_6283;
            float sidewaysSpeed = livingentity.field_6212 * 0.25F;
            float forwardSpeed = livingentity.field_6250 * 0.5F;

            if (forwardSpeed <= 0.0F) {
                forwardSpeed *= 0.25F;
            }

            this.method_6125(0.3F);
            super.method_6091(new class_243(sidewaysSpeed, pos.field_1351, forwardSpeed));
        }else{
            super.method_6091(pos);
        }
    }
    /**
     * Client request to fire. It checks the same tracked gates as the server except the addon,
     * then sends an empty packet; the server finds the armor through the sender's vehicle.
     */
    @Environment(EnvType.CLIENT)
    public void sendBeam(){
        if(dataGetBeamAllowed()&&dataGetFuel()>0&&dataGetIsOn()) {
            class_2540 buf = PacketByteBufs.create();
            ClientPlayNetworking.send(NetIdentifiers.ma_p_to_server, buf);
        }
    }
    /**
     * Fires only when the sender rides a MagitekArmorEntity that allows a beam, has energy, is on
     * and has an addon. ALLOW_BEAM is cleared before fireBeam, so further requests are refused
     * until tickBeam ends this beam. Every player within 1000 blocks of the sender in that world,
     * the sender included, then gets the rider's entity id and the addon kind.
     */
    public static void receiveBeamServer(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // The packet arrives on the network thread, so the work is handed to the server thread.
        server.execute(() -> {
        Object vehicle = player.method_5854();
        if (!(vehicle instanceof MagitekArmorEntity)) {
            return;
        }
        MagitekArmorEntity maentity=(MagitekArmorEntity)vehicle;
        if (maentity.dataGetBeamAllowed()&&maentity.dataGetFuel() > 0 && maentity.dataGetIsOn() && maentity.syncedAddonSlotted > 0) {
            maentity.beamType=maentity.syncedAddonSlotted;
            maentity.dataSetBeamAllowed(false);
            maentity.fireBeam();
            Collection<class_3222> players = PlayerLookup.around(server.method_3847(player.field_6002.method_27983()), player.method_19538(), 1000);
            for (class_3222 otherplayer : players) {
                class_2540 bufid = PacketByteBufs.create();
                bufid.writeInt(player.method_5628());
                bufid.writeInt(maentity.syncedAddonSlotted);
                ServerPlayNetworking.send(otherplayer, NetIdentifiers.ma_p_to_clients, bufid);
            }
        }
        });
    }
    /**
     * The beam type comes from the packet, not from the armor's own addon value, and the beam then
     * starts locally with its sound.
     */
    @Environment(EnvType.CLIENT)
    public static void receiveBeamClient(class_634 handler, PacketSender sender, class_310 client, class_2540 buf) {
        int entityid = buf.readInt();
        int beamtype = buf.readInt();
        // The id is the rider's, not the armor's. Unknown ids, and riders not in a
        // MagitekArmorEntity, are ignored.
        // The work runs on the client thread.
        client.execute(() -> {
        class_1297 player = client.field_1687.method_8469(entityid);
        if (player != null) {
            Object vehicle = player.method_5854();
            if (vehicle instanceof MagitekArmorEntity) {

                MagitekArmorEntity maentity=(MagitekArmorEntity)vehicle;
                maentity.beamType=beamtype;

                maentity.fireBeam();

            }
        }
        });
    }
    /**
     * If the local player rides this armor, the beam sound plays on the player; otherwise a
     * positional instance is used.
     */
    @Environment(EnvType.CLIENT)
    public void clientBeamSound(){
        class_746 player = class_310.method_1551().field_1724;
        if(method_5626(player)){
            player.method_5783(MagitekMechs.firebeam, 1.0F, 1.0F);
        }else{
            makeBeamSound(0.0,0.0);
        }
    }
    /**
     * Runs on both server and clients. On the client, any previous beam sound is stopped first so
     * that clientBeamSound starts a fresh one, and resetBeamRender is raised.
     */
    public void fireBeam(){
        beamFiring=true;
        if(this.field_6002.field_9236) {
            stopBeamSound();
            resetBeamRender=true;
            clientBeamSound();
        }
    }
    @Environment(EnvType.CLIENT)
    public void clientOpeningSound(class_1657 player){
        player.method_5783(MagitekMechs.opening, 1.0F, 1.0F);
    }
    /**
     * Sneaking players get the inventory screen, and the client also plays the opening sound.
     * Other players are mounted on the server after taking the armor's yaw and pitch. Both paths
     * return method_29236 with the side flag.
     */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if(player.method_21823()) {
            class_1799 handstack = player.method_5998(hand);
            if(this.field_6002.field_9236) {
            clientOpeningSound(player);
            }
            openScreen(player, this.inventory,handstack);
            return class_1269.method_29236(this.field_6002.field_9236);
        }
        else {
            if(!this.field_6002.field_9236){
                player.field_6031=this.field_6031;
                player.field_5965=this.field_5965;
                player.method_5804(this);
            }
            return class_1269.method_29236(this.field_6002.field_9236);
        }
    }
    /**
     * Builds a handler from the registered type alone, without this armor's inventory or
     * propertyDelegate; openScreen passes both.
     */
    public class_1703 getScreenHandler(int syncId, class_1661 playerInventory){
        return MagitekMechs.MA_SCREEN_HANDLER.method_17434(syncId, playerInventory);
    }
    /**
     * Works on the server only; client calls return at once. The opening data carries the held
     * stack to the client, and createMenu binds the handler to this armor's inventory and
     * propertyDelegate, so the screen reads and writes the indices listed there.
     */
    private void openScreen(class_1657 player,class_1277 minventory,class_1799 handstack) {
        if (player.field_6002==null||player.field_6002.field_9236) {
            return;
        } else {
            player.method_17355(new ExtendedScreenHandlerFactory() {
                @Override
                public void writeScreenOpeningData(class_3222 serverPlayerEntity, class_2540 packetByteBuf) {
                    packetByteBuf.method_10793(handstack);
                }
                @Override
                public class_2561 method_5476() {
                    return new class_2588("inventory.mtmechs.magitekarmor");
                }

                @Nullable
                @Override
                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new MagitekArmorScreenHandler(syncId, inv, minventory,MagitekArmorEntity.this.propertyDelegate);
                }
            });
        }
    }
    /**
     * Fixed slot indices checked by method_5749; the fuel slot index 9 is written directly in
     * tickFuel.
     */
    public int getMagiciteSlot(){
        return 10;
    }
    public int getAddonSlot(){
        return 11;
    }
    /**
     * Saves each nonempty slot with its index as a byte, then an "Energy" list holding
     * EnergyStored first and EnergyMaximum second. method_5749 reads these by position, so the
     * order must stay.
     */
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);

        class_2499 listTag = new class_2499();
        for(int i = 0; i < this.inventory.method_5439(); ++i) {
            class_1799 itemStack = this.inventory.method_5438(i);
            if (!itemStack.method_7960()) {
                class_2487 compoundTag = new class_2487();
                compoundTag.method_10567("Slot", (byte)i);
                itemStack.method_7953(compoundTag);
                listTag.add(compoundTag);
            }
        }

        tag.method_10566("Items", listTag);
        class_2487 energyStoredTag = new class_2487();
        energyStoredTag.method_10569("EnergyStored", energyStored);
        class_2487 energyMaxTag = new class_2487();
        energyMaxTag.method_10569("EnergyMaximum", energyMaximum);
        class_2499 energyListTag = new class_2499();
        energyListTag.add(energyStoredTag);
        energyListTag.add(energyMaxTag);
        tag.method_10566("Energy", energyListTag);
    }

    /**
     * Restores slots, masking the byte with 255 so indices read as 0 to 255, and skips any index
     * outside the inventory. A magicite item in slot 10 turns the armor on and sets property 0 to
     * 1; slot 11 sets property 1 to 1 or 2 for its two known items. energyStored and energyMaximum
     * come from positions 0 and 1 of "Energy".
     */
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        class_2499 listTag = tag.method_10554("Items", 10);

        for(int i = 0; i < listTag.size(); ++i) {
            class_2487 compoundTag = listTag.method_10602(i);
            int slot = compoundTag.method_10571("Slot") & 255;
            if (slot >= 0 && slot < this.inventory.method_5439()) {
                class_1799 is=class_1799.method_7915(compoundTag);
                if(slot==getMagiciteSlot()&&is.method_7909()==MagitekMechs.MAGICITE_ITEM) {
                    dataSetIsOn(true);
                    this.propertyDelegate.method_17391(0,1);
                }else if(slot==getAddonSlot()){
                    if(is.method_7909()==class_1802.field_8894) {
                        this.propertyDelegate.method_17391(1, 1);
                    }else if(is.method_7909()==class_1802.field_8543){
                        this.propertyDelegate.method_17391(1,2);
                    }
                }

                this.inventory.method_5447(slot, is);
            }
        }
        class_2499 energyListTag = tag.method_10554("Energy",10);
        class_2487 energyStoredTag = energyListTag.method_10602(0);
        class_2487 energyMaxTag = energyListTag.method_10602(1);
        energyStored = energyStoredTag.method_10550("EnergyStored");
        energyMaximum = energyMaxTag.method_10550("EnergyMaximum");
    }
    public boolean method_5753() {
        return true;
    }
    public double method_5621() {
        return 1.25D;
    }

    /**
     * After the superclass's handling, every stack in the inventory is dropped at the armor's
     * block position.
     */
    protected void method_16078() {
        super.method_16078();
        class_1264.method_5451(this.field_6002, this.method_24515(), this.inventory);
    }
    @Override
    public boolean method_17326() {
        return true;
    }
    @Override
    public boolean method_5956(){
        return true;
    }

    @Override
    public boolean method_6094() {
        return true;
    }
    @Override
    public boolean method_5788() {
        return true;
    }

    public void method_5842() {
        super.method_5842();
    }
}
