/*
 * Runs a rideable mining mech with an 11-slot inventory, fuel-fed energy and a drill that breaks a
 * 3x2 face ahead of it. Magicite placed in slot 10, through the screen handler or from saved data,
 * sets property 0. On each tick the server copies that into bit 0 of TA_FLAGS, and clients read
 * the flag and ENERGY_STORED back into isOn and energyStored. The rider steers only while the
 * armor is on and has energy. A client key sends an empty packet, and the server answers by
 * flipping the drilling bit; tickDrill then breaks blocks on the server, while tickSound and
 * predicate voice and animate the drill on clients.
 */
package brarevan.mtmechs.entity;

import brarevan.mtmechs.MagitekMechs;
import brarevan.mtmechs.NetIdentifiers;
import brarevan.mtmechs.screen.TunnelArmorScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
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
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3414;
import net.minecraft.class_3913;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class TunnelArmorEntity extends class_1314 implements IAnimatable{
    /**
     * One factory per entity, returned by getFactory so GeckoLib keeps this entity's own animation
     * state.
     */
    private AnimationFactory factory=new AnimationFactory(this);
    /**
     * This stays -1 until a magicite is loaded, so the server keeps the armor off.
     */
    public int syncedMagiciteSlotted=-1;
    /**
     * Holds the gauge step, 0 to 10, that tickFuel writes through property 2, not the raw energy.
     */
    public int syncedEnergyStored=0;

    /**
     * energyStored drops by 1 on each server tickFuel call and is overwritten on clients from
     * ENERGY_STORED. energyMaximum is the value of the last fuel burned and scales the gauge.
     */
    public int energyStored=0;
    public int energyMaximum=0;

    /**
     * Local copy of bit 0 of TA_FLAGS, set from the flag in method_5773. The server may then clear
     * it for lack of energy without touching the flag.
     */
    public boolean isOn=false;
    public class_1277 inventory;
    /**
     * drillLastTime and drillDeltaGathered count world time; soundLastTime and the roll and grind
     * totals count wall-clock milliseconds on the client.
     */
    public long drillLastTime=0;
    public long drillDeltaGathered=0;
    public long soundLastTime=0;
    public long rollDeltaGathered=0;
    public long grindDeltaGathered=0;
    /**
     * Milliseconds between roll and drill sounds.
     */
    public long soundThreshold=375;
    /**
     * Whether rollstart has already played for the current run of rolling; it is cleared whenever
     * rolling stops.
     */
    public boolean rollStarted=false;
    /**
     * Both tracked values get their starting values in method_5693, which the getters and setters
     * below depend on.
     */
    public static class_2940<Byte> TA_FLAGS = class_2945.method_12791(TunnelArmorEntity.class, class_2943.field_13319);
    public static class_2940<Integer> ENERGY_STORED = class_2945.method_12791(TunnelArmorEntity.class, class_2943.field_13327);
    //TA_FLAGS bits: isOn, drilling
    //0: magicite slotted, 2: energy stored
    private class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            if(index==0){
                return TunnelArmorEntity.this.syncedMagiciteSlotted;
            }
            if(index==2){
                return TunnelArmorEntity.this.syncedEnergyStored;
            }
            return -1;
        }

        @Override
        public void method_17391(int index, int value) {
            if(index==0){
                TunnelArmorEntity.this.syncedMagiciteSlotted=value;
            }
            if(index==2){
                TunnelArmorEntity.this.syncedEnergyStored=value;
            }
        }

        public int method_17389() {
            return 3;
        }
    };
    @Override
    protected void method_5693() {
        super.method_5693();
        // Both start at 0, so a new armor is off, not drilling and holds no energy.
        method_5841().method_12784(TA_FLAGS, (byte)0);
        method_5841().method_12784(ENERGY_STORED, 0);
    }
    public void dataSetIsOn(boolean truth){
        // Writes only when the local field differs, as in MagitekArmorEntity.
        if(this.isOn!=truth) {
            byte flags = this.method_5841().method_12789(TA_FLAGS);
            // flags & -2 clears bit 0 only and leaves the drilling bit as it was.
            this.method_5841().method_12778(TA_FLAGS, truth ? (byte)(flags | 1) : (byte)(flags & -2));
            this.isOn=truth;
        }
    }
    /**
     * Reads the tracked flag, not the local isOn, so it shows the last written state even after
     * the server has cleared isOn for lack of energy.
     */
    public boolean dataGetIsOn(){
        return (this.method_5841().method_12789(TA_FLAGS) & 1) != 0;
    }
    public void dataSetDrilling(boolean truth){
        byte flags = this.method_5841().method_12789(TA_FLAGS);
        // -3 clears bit 1 only.
        this.method_5841().method_12778(TA_FLAGS, truth ? (byte)(flags | 2) : (byte)(flags & -3));
    }
    public boolean dataGetDrilling(){
        return (this.method_5841().method_12789(TA_FLAGS) & 2) != 0;
    }
    public void dataSetFuel(int energy){
        this.method_5841().method_12778(ENERGY_STORED, energy);
    }
    public int dataGetFuel(){
        return this.method_5841().method_12789(ENERGY_STORED);
    }
    /**
     * Only x and z velocity count; vertical motion alone does not.
     */
    public boolean hasSidewaysVelocity(){
        return this.method_18798().field_1352!=0.0||this.method_18798().field_1350!=0.0;
    }
    /**
     * Drilling takes priority over rolling. Rolling needs sideways velocity, a passenger, isOn and
     * energy, the same conditions tickSound uses for the roll sounds apart from its rider check.
     */
    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
        if(dataGetDrilling()){
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tunnelarmor.drill", true));
        }else if(hasSidewaysVelocity()&&!this.method_5685().isEmpty()&&this.isOn&&this.energyStored>0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tunnelarmor.roll", true));
        }else{
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.tunnelarmor.default", true));
        }
        return PlayState.CONTINUE;
    }
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this,"controller",0,this::predicate));
    }
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public TunnelArmorEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6013 = 1.0F;
        this.field_6031=0.0f;
        this.method_5660(true);
        // Slots 9 and 10 hold fuel and magicite.
        inventory=new class_1277(11);

        this.field_5985=true;
    }

    @Nullable
    public class_1297 getControllingPassenger(){
        // The first passenger controls the armor; the result is null when there are no passengers.
        return this.method_5685().isEmpty()?null:this.method_5685().get(0);
    }

    public void tickFuel() {
        // Same rules as MagitekArmorEntity: one fuel item from slot 9 is burned when energy is 0
        // and magicite is slotted, energy then drains 1 a call, and the gauge reads 0 to 10.
        if (!this.field_6002.field_9236) {
            int gauge=0;
            // On the call that burns fuel, the gauge is still written as 0; the next call drains 1
            // and computes it.
            if (energyStored == 0) {
                if (syncedMagiciteSlotted == 1) {
                    class_1799 fuelStack=inventory.method_5438( 9);
                    if (fuelStack != null) {
                        class_1792 fuelItem = fuelStack.method_7909();
                        if (fuelItem != null && FuelRegistry.INSTANCE.get(fuelItem) != null) {
                            int fuelAmount = FuelRegistry.INSTANCE.get(fuelItem);

                            // One item is taken from slot 9, and its whole fuel value is added at
                            // once.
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
                // Example: after fuel worth 1600 is burned, each step is 160. Energy 1599 gives
                // ceil(9.99) = 10, 160 gives 1, 1 gives 1, and only 0 gives 0.
                float energyPerStep=(float)(energyMaximum/10.0);
                gauge=(int)Math.ceil((double)energyStored/energyPerStep);
            }
            // The gauge goes to property 2, which the open screen draws; the raw energy goes to
            // ENERGY_STORED for clients.
            this.propertyDelegate.method_17391(2, gauge);
            dataSetFuel(energyStored);
        }
    }
    /**
     * Checks the face the drill works on: 3 wide and 2 high, 2 blocks ahead of the armor's block
     * along its facing. Returns whether any block there can be drilled (not air, hardness >= 0)
     * and, when breakBlocks is set, breaks each of those with drops.
     */
    public boolean drillFace(boolean breakBlocks){
        class_2350 facing=this.method_5735();
        class_2350 side=facing.method_10170();
        class_2338 front=this.method_24515().method_10079(facing, 2);
        boolean found=false;
        for(int l=-1;l<=1;l++){
            for(int h=0;h<=1;h++){
                // The side's x and z offsets spread l across the face. For a side with x step 1
                // and z step 0, the columns sit at the front's x-1, x and x+1, each at heights 0
                // and 1.
                class_2338 bp=front.method_10069(side.method_10148()*l, h, side.method_10165()*l);
                class_2680 bs=this.field_6002.method_8320(bp);
                if(!bs.method_26215()&&bs.method_26214(this.field_6002, bp)>=0){
                    found=true;
                    // All six positions are visited before returning, so with breakBlocks every
                    // matching block breaks in one call, not just the first one found.
                    if(breakBlocks){
                        this.field_6002.method_22352(bp, true);
                    }
                }
            }
        }
        return found;
    }
    public void tickDrill(){
        // World time gathers on every call, so the first pulse of a new drill comes on its first
        // call; after that pulses come every 10 time units.
        long currentTime=this.field_6002.method_8510();
        this.drillDeltaGathered+=currentTime-drillLastTime;
        this.drillLastTime=currentTime;
        // Only the server stops or pulses the drill; clients just keep the time totals up to date.
        if(!this.field_6002.field_9236&&dataGetDrilling()){
            // Losing power or energy clears the drilling bit, so another toggle is needed to start
            // drilling again.
            if(!dataGetIsOn()||energyStored<=0){
                dataSetDrilling(false);
            }else if(drillDeltaGathered>=10){
                // The total is reset, not reduced by 10, so a gap of 15 still gives one pulse and
                // the extra 5 is dropped.
                drillDeltaGathered=0;
                drillFace(true);
            }
        }
    }
    public void tickSound(){
        if(this.field_6002.field_9236){
            // Wall-clock milliseconds, as in MagitekArmorEntity.tickStep. Only the rider hears
            // these, on the player.
            long currentTime=System.currentTimeMillis();
            long deltaTime=currentTime-soundLastTime;
            this.soundLastTime=currentTime;
            class_746 player = class_310.method_1551().field_1724;
            boolean rider=method_5626(player);
            if(rider&&this.hasSidewaysVelocity()&&this.isOn&&this.energyStored>0) {
                if(!rollStarted){
                    player.method_5783(MagitekMechs.rollstart, 1.0F, 1.0F);
                    rollStarted=true;
                    rollDeltaGathered=0;
                }else{
                    this.rollDeltaGathered+=deltaTime;
                    // The threshold is subtracted, not reset, so leftover time carries over: 400
                    // gathered plays the sound once and leaves 25. At most one roll sound plays
                    // per call.
                    if(rollDeltaGathered>soundThreshold){
                        player.method_5783(MagitekMechs.rollcontinue, 1.0F, 1.0F);
                        this.rollDeltaGathered-=soundThreshold;
                    }
                }
            }else{
                // Stopping resets the roll, so the next move starts with rollstart.
                rollStarted=false;
                rollDeltaGathered=0;
            }
            if(rider&&dataGetDrilling()){
                this.grindDeltaGathered+=deltaTime;
                if(grindDeltaGathered>soundThreshold){
                    // Reads the client's view of the face without breaking anything: grind_loop
                    // plays while something there can be drilled, drill_loop when the face is
                    // empty.
                    class_3414 sound=drillFace(false)?MagitekMechs.grind_loop:MagitekMechs.drill_loop;
                    player.method_5783(sound, 1.0F, 1.0F);
                    this.grindDeltaGathered-=soundThreshold;
                }
            }else{
                grindDeltaGathered=0;
            }
        }
    }

    @Override
    public void method_5773() {
        // These helpers run before isOn, and on clients energyStored, are refreshed below, so they
        // see the values left by the previous call.
        tickDrill();
        tickSound();
        tickFuel();

        // As in MagitekArmorEntity: the local isOn follows the tracked flag, the server sets the
        // flag from the magicite slot, and clients take energy from the tracked value.
        this.isOn=dataGetIsOn();
        if(this.field_6002.field_9236){
            energyStored=dataGetFuel();
        }else{
            // Because isOn was just set from the flag, dataSetIsOn writes only when property 0
            // disagrees with the current flag.
            dataSetIsOn(this.propertyDelegate.method_17390(0)==1);
        }

        // This clears only the local field. The tracked flag keeps following the magicite, so isOn
        // is set from it and cleared here again on every call until there is energy.
        if(!this.field_6002.field_9236&&this.isOn&&this.energyStored<=0) {
            this.isOn=false;
        }

        super.method_5773();
    }

    public class_243 method_24829(class_1309 passenger) {
        // 1 below the top of the box, at the entity's x and z.
        return new class_243(this.method_23317(), this.method_5829().field_1325-1.0, this.method_23321());
    }
    @Override
    protected void method_5793(class_1297 passenger) {
        super.method_5793(passenger);
        // Every player within 1000 blocks gets the passenger's id, so each client stops its copy
        // of the passenger riding too.
        if(!this.field_6002.field_9236){
            for (class_3222 otherplayer : PlayerLookup.around((class_3218)this.field_6002, this.method_19538(), 1000)) {
                class_2540 buf = PacketByteBufs.create();
                buf.writeInt(passenger.method_5628());
                ServerPlayNetworking.send(otherplayer, NetIdentifiers.ta_dismount_to_clients, buf);
            }
        }
    }
    @Environment(EnvType.CLIENT)
    public static void receiveDismount(class_634 handler, PacketSender sender, class_310 client, class_2540 buf) {
        // Unknown ids are ignored. The work runs on the client thread.
        int id = buf.readInt();
        client.execute(() -> {
        class_1297 passenger = client.field_1687.method_8469(id);
        if (passenger != null) {
            passenger.method_5848();
        }
        });
    }
    public void method_6091(class_243 pos) {
        // Moving by the rider's input needs a living, ridden, switched-on armor with energy; else
        // it travels by its own input, as in MagitekArmorEntity.
        if (this.method_5805() && this.method_5782()&&this.isOn&&this.energyStored>0) {
            // The cast assumes the first passenger is a class_1309.
            class_1309 livingentity = (class_1309)this.getControllingPassenger();
            this.field_6031 = livingentity.field_6031;
            this.field_5982 = this.field_6031;
            // The armor takes the rider's yaw and half the rider's pitch.
            this.field_5965 = livingentity.field_5965 * 0.5F;
            this.method_5710(this.field_6031, this.field_5965);
            this.field_6283 = this.field_6031;
            this.field_6241 = this.field_6283;
            // Example: full forward input gives 0.5, full backward gives -0.5 reduced to -0.125,
            // and full sideways gives 0.25.
            float sidewaysSpeed = livingentity.field_6212 * 0.25F;
            float forwardSpeed = livingentity.field_6250 * 0.5F;

            if (forwardSpeed <= 0.0F) {
                forwardSpeed *= 0.25F;
            }

            this.method_6125(0.3F);
            // The vertical component of pos is passed through unchanged.
            super.method_6091(new class_243(sidewaysSpeed, pos.field_1351, forwardSpeed));
        }else{
            super.method_6091(pos);
        }
    }
    @Environment(EnvType.CLIENT)
    public void drillToggle(){
        // The request is empty. It is sent only while the tracked state is on with energy.
        if(dataGetFuel()>0&&dataGetIsOn()) {
            ClientPlayNetworking.send(NetIdentifiers.ta_p_to_server, PacketByteBufs.create());
        }
    }
    public static void receiveDrillToggleServer(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // The packet arrives on the network thread, so the work is handed to the server thread.
        server.execute(() -> {
        // Packets from a player who is not riding a TunnelArmorEntity are dropped.
        Object vehicle = player.method_5854();
        if (!(vehicle instanceof TunnelArmorEntity)) {
            return;
        }
        TunnelArmorEntity taentity=(TunnelArmorEntity)vehicle;
        // The server repeats the client's checks with its own tracked values.
        if (taentity.dataGetFuel() > 0 && taentity.dataGetIsOn()) {
            taentity.dataSetDrilling(!taentity.dataGetDrilling());
        }
        });
    }
    @Environment(EnvType.CLIENT)
    public void clientOpeningSound(class_1657 player){
        player.method_5783(MagitekMechs.opening, 1.0F, 1.0F);
    }
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Sneaking opens the inventory (sound on the client, screen on the server); otherwise the
        // server seats the player, turned to the armor's yaw and pitch.
        if(player.method_21823()) {
            class_1799 handstack = player.method_5998(hand);
            if(this.field_6002.field_9236) {
            clientOpeningSound(player);
            }
            // openScreen returns at once on the client, so only the server opens the screen.
            openScreen(player, this.inventory,handstack);
            return class_1269.method_29236(this.field_6002.field_9236);
        }
        else {
            if(!this.field_6002.field_9236){
                // The player is turned to the armor before mounting; method_6091 then copies the
                // rider's yaw, so the armor keeps its heading.
                player.field_6031=this.field_6031;
                player.field_5965=this.field_5965;
                player.method_5804(this);
            }
            return class_1269.method_29236(this.field_6002.field_9236);
        }
    }
    private void openScreen(class_1657 player,class_1277 minventory,class_1799 handstack) {
        if (player.field_6002==null||player.field_6002.field_9236) {
            return;
        } else {
            player.method_17355(new ExtendedScreenHandlerFactory() {
                @Override
                public void writeScreenOpeningData(class_3222 serverPlayerEntity, class_2540 packetByteBuf) {
                    // The held stack is written into the opening data sent along with the screen.
                    packetByteBuf.method_10793(handstack);
                }
                @Override
                public class_2561 method_5476() {
                    return new class_2588("inventory.mtmechs.tunnelarmor");
                }

                @Nullable
                @Override
                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    // The handler gets this armor's own inventory and propertyDelegate. A change
                    // in slot 10 therefore sets syncedMagiciteSlotted directly, and the next
                    // server tick turns the on flag to match.
                    return new TunnelArmorScreenHandler(syncId, inv, minventory,TunnelArmorEntity.this.propertyDelegate);
                }
            });
        }
    }
    /**
     * Matches the literal 10 that MechScreenHandler's canInsert and slotChanged use, so the two
     * must be changed together.
     */
    public int getMagiciteSlot(){
        return 10;
    }
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);

        // Same layout as MagitekArmorEntity: non-empty slots with their index as a byte, then
        // the two-entry Energy list, EnergyStored first.
        class_2499 listTag = new class_2499();
        for(int i = 0; i < this.inventory.method_5439(); ++i) {
            class_1799 itemStack = this.inventory.method_5438(i);
            if (!itemStack.method_7960()) {
                class_2487 compoundTag = new class_2487();
                // The index is stored as a byte; with 11 slots it never exceeds 10.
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

    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        class_2499 listTag = tag.method_10554("Items", 10);

        for(int i = 0; i < listTag.size(); ++i) {
            class_2487 compoundTag = listTag.method_10602(i);
            // & 255 reads the byte as 0 to 255, and indices outside the inventory are skipped.
            int slot = compoundTag.method_10571("Slot") & 255;
            if (slot >= 0 && slot < this.inventory.method_5439()) {
                class_1799 is=class_1799.method_7915(compoundTag);
                // Magicite in slot 10 turns the armor on and sets property 0 to 1.
                if(slot==getMagiciteSlot()&&is.method_7909()==MagitekMechs.MAGICITE_ITEM) {
                    dataSetIsOn(true);
                    this.propertyDelegate.method_17391(0,1);
                }

                this.inventory.method_5447(slot, is);
            }
        }
        class_2499 energyListTag = tag.method_10554("Energy",10);
        // Entries are read by position, so the order written by method_5652 must be kept.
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

    protected void method_16078() {
        super.method_16078();
        // The inventory contents are dropped at the armor's block position after the superclass
        // step.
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
}
