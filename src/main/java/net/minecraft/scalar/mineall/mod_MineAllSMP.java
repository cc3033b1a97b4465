/*
 * Breaks a whole connected group of matching blocks when a player breaks one of them with an
 * allowed tool, with the work split between client and server. On the client, addAttackBlock
 * records hit blocks in attackHistory. Each client tick checks whether a recorded block is gone,
 * floods its matching neighbours into a short-lived untouchable area, and sends a custom payload
 * on channelName. The server checks the distance and queues the request. On a later server tick it
 * rechecks the tool, the block and the origin, then breaks the group through a work queue fed by
 * checkConnection and breakBlock.
 */
package net.minecraft.scalar.mineall;

import com.google.common.collect.ImmutableList;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * The version attribute reads VERSION, so that field must stay a compile-time constant for the
 * annotation to compile.
 */
@Mod(modid = "net.minecraft.scalar.mineall.mod_mineallsmp", name = "MineAllSMP",
     version = mod_MineAllSMP.VERSION, acceptedMinecraftVersions = "[1.12]")

public class mod_MineAllSMP
{
    public static final String MODID = "MineAllSMP";
    public static final String VERSION = "2.6.5";

    /**
     * Comma-separated item names; idStringToList resolves each one, retries with "minecraft:"
     * prepended, and silently drops names that still resolve to nothing.
     */
    @ModProperty
    public static String itemIds         = "iron_pickaxe, wooden_pickaxe, stone_pickaxe, diamond_pickaxe, golden_pickaxe";
    /**
     * Block names may carry a ":meta" suffix that is either a number or a property value name,
     * resolved by convertMetaString; entries without a suffix are stored with metadata -1.
     */
    @ModProperty
    public static String blockIds        = "gold_ore, iron_ore, coal_ore, lapis_ore, obsidian, diamond_ore, redstone_ore, lit_redstone_ore, glowstone, emerald_ore, quartz_ore, stone:granite, stone:smooth_granite, stone:diorite, stone:smooth_diorite, stone:andesite, stone:smooth_andesite";

    /**
     * When false, checkConnection never steps downward from the origin's own y level, so nothing
     * below the first broken block is taken.
     */
    @ModProperty
    public static boolean DestroyUnder   = true;
    /**
     * Whether the client records and sends; the toggle key flips it, and while it is off
     * attackHistory is emptied every tick.
     */
    @ModProperty
    public static boolean StartMode      = true;
    /**
     * Key name turned into a keyboard code by ModConfig.getKeyboardNo; a resulting code below 1
     * disables the toggle.
     */
    @ModProperty
    public static String  Key            = "KEY_M";
    /**
     * Edge length of the cube around the origin that the flood may reach, with 0 meaning
     * unbounded; the reach is Limiter / 2 each way, so 4 and 5 both give a 5-block cube.
     */
    @ModProperty
    public static int     Limiter        = 0;
    @ModProperty(comment="0:not decrease durability 1,2:decrease durability(1=until whole blocks 2=until break an item)")
    public static int     Durability     = 0;
    /**
     * After the group is broken, collectDrop acts on the drops near the origin; enabling this or
     * DropGather also makes each break pull its drops to the origin.
     */
    @ModProperty
    public static boolean AutoCollect    = false;
    /**
     * Merges item entities of the same item and damage that sit inside the origin block's own
     * space.
     */
    @ModProperty
    public static boolean DropGather     = false;

    /**
     * Must match on client and server, since it names both the event channel and every
     * CPacketCustomPayload the client sends.
     */
    @ModProperty
    public static String  channelName    = "mod_MineAll";
    
    /**
     * Keyboard code derived from Key on each config reload; it stays 0 until the first reload.
     */
    private int           key_no         = 0;
    /**
     * Ticks left before the toggle key may flip StartMode again; it stays at FLAG_CHANGE_NUM while
     * the key is held.
     */
    private int           flag_change    = 0;
    private final int     FLAG_CHANGE_NUM= 10;

    /**
     * Parsed forms of itemIds and blockIds, null until reloadConfigData first runs; a null
     * _itemIds is what triggers that first load on either side.
     */
    private static List<Object> _itemIds = null;
    private static List<Object> _blockIds = null;

    /**
     * Client-side record of recently hit blocks, one entry per position, each stamped with
     * System.nanoTime when it is added or refreshed.
     */
    private static final BlockingQueue<Packet_mod_MineAll> attackHistory = new LinkedBlockingQueue<Packet_mod_MineAll>();
    /**
     * Entries older than this are dropped unsent, so a block broken more than 15 seconds after its
     * last recorded hit starts no request.
     */
    private static final long attackHistoryDelayNanoTime=15L * 1000 * 1000 * 1000;//15sec
    /**
     * Lifetime of a sent group in untouchableArea.
     */
    private static final int untouchableMiliSec=3 * 1000;//3sec
    /**
     * Maps an expiry time in milliseconds to the positions of groups already sent; TreeMap keeps
     * the earliest expiries first, and groups sent in the same millisecond share one list.
     */
    private static final Map<Long,List<BlockPos>> untouchableArea=new TreeMap<Long, List<BlockPos>>();
    /**
     * Requests that passed the distance check, waiting to be run one per server tick.
     */
    private static final BlockingQueue<Packet_mod_MineAll> _serverPacket = new LinkedBlockingQueue<Packet_mod_MineAll>();

    /**
     * Runs before init, so any value ModConfig.configure sets for channelName is in place when the
     * channel is created.
     */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {   ModConfig.configure(getClass(), event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // Registering this instance on the channel is what delivers onServerPacket; the client
        // sends to the same channel by name in tickEvent.
        FMLEventChannel channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(channelName);
        channel.register(this);

        // ServerSideEvent is registered only when running on the client side.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT){
            MinecraftForge.EVENT_BUS.register(new ServerSideEvent());
        }

        // Registering on the main bus delivers the client and server tick events to this instance.
        MinecraftForge.EVENT_BUS.register(this);
    }
    
     /**
      * Writes each block's metadata values and property names to the log once, so users can look
      * up names to use in blockIds.
      */
     @Mod.EventHandler
     public void postInit(FMLPostInitializationEvent event)
     {
         //log metadata names of all blocks
         outputAllMetadataName();
     }

    /**
     * Must run before either side consults _itemIds or _blockIds; both handlers call it on first
     * use and whenever ModConfig reports a change.
     */
    private void reloadConfigData()
    {   _itemIds = idStringToList(itemIds, false);
        _blockIds = idStringToList(blockIds, true);
        key_no = ModConfig.getKeyboardNo(Key);
    }

    /**
     * Runs at the end of each client tick: it expires old history, turns each vanished recorded
     * block into a server request, then handles the toggle key.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void tickEvent(TickEvent.ClientTickEvent event)
    {
        //always process [client_TickEnd]
        if (!TickEvent.Phase.END.equals(event.phase)){
            return;// TickEnd
        }

        if (ModConfig.checkAndReload()){
            reloadConfigData();
        }
        // The null check covers the first tick, before ModConfig has reported any change.
        if (null == _itemIds){
            reloadConfigData();
        }

        Minecraft minecraft = FMLClientHandler.instance().getClient();

        if(!StartMode){
            // Discarding entries while off keeps old hits from firing requests once the mode is
            // turned back on.
            attackHistory.clear();
        }else{
            World world = minecraft.field_71441_e;
            if(null != world){
                for(final Iterator<Packet_mod_MineAll> i= attackHistory.iterator(); i.hasNext();){
                    final Packet_mod_MineAll   entry= i.next();

                    // Expiry is checked first, so an entry is never sent once its 15 seconds have
                    // run out, even if the block is gone.
                    if(System.nanoTime() - entry.nanoTime >= attackHistoryDelayNanoTime){
                        i.remove();
                        continue;//~for
                    }

                    final IBlockState blockState = world.func_180495_p(entry._pos);
                    // An entry waits while its block is still there; only a position holding no
                    // block or Blocks.field_150350_a counts as broken.
                    if(null != blockState.func_177230_c() && Blocks.field_150350_a != blockState.func_177230_c()){
                        continue;//~for
                    }

                    //block is gone. send the connected area to the server
                    i.remove();

                    // Positions inside a group sent less than 3 seconds ago are skipped, so a
                    // block already covered by an earlier request does not trigger a second one.
                    if(isDelArea(entry._pos)){
                        continue;//~for
                    }

                    // The key is the expiry in milliseconds; for example, a group sent at 10000 ms
                    // is protected until 13000 ms, after which isDelArea prunes it.
                    final Long delAreaKey = System.currentTimeMillis() + untouchableMiliSec;
                    if(!untouchableArea.containsKey(delAreaKey)){
                        untouchableArea.put(delAreaKey, new ArrayList<BlockPos>());
                    }
                    final List<BlockPos> delArea = untouchableArea.get(delAreaKey);

                    // The entry's own position queue is reused as the flood-fill work list, seeded
                    // with the broken block.
                    entry.position.clear();
                    entry.position.add(entry._pos);

                    //collect connected blocks
                    while(!entry.position.isEmpty()){
                        final BlockPos next = entry.position.poll();
                        if(null == next){
                            break;
                        }

                        // Each position is expanded only once, and this linear duplicate scan is
                        // what ends the fill, since checkConnection queues neighbours without
                        // checking whether they were seen.
                        boolean isContain=false;
                        for(BlockPos existing: delArea){
                            if(existing.equals(next)){
                                isContain=true;
                                break;
                            }
                        }
                        if(isContain){
                            continue;//~for entry.position
                        }

                        delArea.add(next);
                        // checkConnection compares neighbours with the entry's block and metadata,
                        // not with the now-empty origin, so the fill follows the same blocks the
                        // server will look for.
                        checkConnection(world, next, entry);
                    }
                    entry.position.clear();

                    //client sends the mining request to server
                    final CPacketCustomPayload packet = new CPacketCustomPayload(channelName, entry.writePacketData());
                    // One request is sent per vanished block; the server still rechecks everything
                    // it receives.
                    minecraft.func_147114_u().func_147297_a(packet);
                }
            }
        }

        // Toggling needs a key code of at least 1 and minecraft.field_71462_r to be null.
        if(key_no>=1 && Keyboard.isKeyDown(key_no) && minecraft.field_71462_r == null){
            // Debounce: the first tick with the key down flips StartMode and sets the counter to
            // 10; holding the key keeps it at 10, and after release ten key-up ticks must pass
            // before another press counts.
            if(flag_change<=0){
                StartMode = !StartMode;
                minecraft.field_71456_v.func_146158_b().func_146227_a(new TextComponentString("MineAll " + (StartMode ? "ON" : "OFF")));
                flag_change=FLAG_CHANGE_NUM;
            }
        }else{
            if(flag_change>=1){
                flag_change--;
            }
        }
    }

    /**
     * Decodes a mining request from a client and queues it; the world is not touched here, only
     * later in tickEventServer.
     */
    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event)
    {
        if (ModConfig.checkAndReload()){
            reloadConfigData();
        }
        if (null == _itemIds){
            reloadConfigData();
        }

        final Packet_mod_MineAll p = new Packet_mod_MineAll();
        // The requesting player is taken from the connection handler, not from the payload.
        p._player = event.getHandler().field_147369_b;

        // getBytes with an absolute index copies capacity() bytes starting at 0 and leaves the
        // buffer's reader index unchanged.
        final ByteBuf bbPayload = event.getPacket().payload();
        final byte[] payload = new byte[bbPayload.capacity()];
        //read from the start of the buffer
        bbPayload.getBytes(0, payload);

        p.readPacketData(payload);

        //request-only from nearby distance. which is 6.0 or less
        final double distance = p._player.func_70011_f(p._pos.func_177958_n(), p._pos.func_177956_o(), p._pos.func_177952_p());
        // Requests that are farther away are dropped silently and never reach the queue.
        if(distance > 6){
            return;
        }

        // offer never blocks on this unbounded queue; tickEventServer drains one request per tick,
        // so a burst of requests is spread over several ticks.
        _serverPacket.offer(p);
    }

    @SubscribeEvent
    public void tickEventServer(TickEvent.ServerTickEvent event)
    {
        if (!TickEvent.Phase.END.equals(event.phase)){
            return; /* end */
        }

        // Only one request is handled per tick, so with N requests queued the last one waits N
        // ticks.
        final Packet_mod_MineAll p = _serverPacket.poll();
        if(null == p){
            return; /* no request */
        }

        startMine(p, p._player);
    }

    /**
     * Records a hit block as a candidate origin when its block and metadata and the main-hand item
     * are all listed; a listed hit on an already recorded position refreshes that entry instead of
     * adding a new one.
     */
    @SideOnly(Side.CLIENT)
    static void addAttackBlock(BlockPos pos, boolean clearHistory){
        if(clearHistory){
            attackHistory.clear();
        }

        final World     world       = FMLClientHandler.instance().getClient().field_71441_e;
        final EntityPlayerSP  player      = FMLClientHandler.instance().getClient().field_71439_g;

        final IBlockState blockState  = world.func_180495_p(pos);
        // Blocks of a group sent in the last 3 seconds are not recorded again, so breaking them
        // starts no new request.
        if(isDelArea(pos)){
            return;//~addAttackBlock()
        }

        // An empty hand gives a null item, which never matches, because idStringToList adds only
        // non-null entries.
        final Item  equippedItem  = null == player.func_184614_ca() ? null : player.func_184614_ca().func_77973_b();
        int metadata = getMetaFromBlockState(blockState);
        // The current metadata is matched through BlockAndMetadata, so a listed variant must equal
        // the hit state's metadata by that class's comparison.
        boolean     blAdd         = (isIdInList(new BlockAndMetadata(blockState.func_177230_c(), metadata), _blockIds)
                                     && isIdInList(equippedItem, _itemIds));

        for(final Iterator<Packet_mod_MineAll> i= attackHistory.iterator(); i.hasNext();){
            final Packet_mod_MineAll   entry = i.next();

            // A repeat hit restarts the 15-second window and updates the expected block; clearing
            // blAdd keeps the same spot from being queued, and later sent, twice.
            if(blAdd && pos.equals(entry._pos)){
                entry.nanoTime = System.nanoTime();
                entry.block = blockState.func_177230_c();
                entry.metadata = getMetaFromBlockState(blockState);
                blAdd=false;//prevent adding it twice
            }
        }

        if(blAdd){
            final Packet_mod_MineAll p = new Packet_mod_MineAll();
            p._pos      = pos;
            p.block     = blockState.func_177230_c();
            p.metadata  = metadata;

            // These two blocks set flag_rs, which lets checkBlock treat either of them as part of
            // the same group at any metadata.
            if(p.block == Blocks.field_150450_ax || p.block == Blocks.field_150439_ay){
                p.flag_rs = true;
            }

            p.nanoTime = System.nanoTime();
            // put cannot block because the queue has no capacity bound; if the thread is
            // interrupted, the hit is simply not recorded.
            try{
                attackHistory.put(p);
            }catch(InterruptedException e){
            }
        }
    }

    /**
     * Returns whether pos lies in a group that is still protected, deleting expired groups as it
     * walks; because the map is ordered by expiry, the expired ones come first.
     */
    private static boolean isDelArea(BlockPos pos){
        for(final Iterator<Map.Entry<Long, List<BlockPos>>> i=untouchableArea.entrySet().iterator(); i.hasNext();){
            final Map.Entry<Long, List<BlockPos>> e=i.next();
            if(e.getKey() <= System.currentTimeMillis()){
                i.remove();
                continue;//~for
            }

            for(BlockPos xyz: e.getValue()){
                if(xyz.equals(pos)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Refuses the request unless canMine accepts the tool and block and the origin on the server
     * already holds Blocks.field_150350_a, so a block that is still standing cannot start a group.
     */
    protected static void startMine(Packet_mod_MineAll p, EntityPlayer player)
    {
        final MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        final WorldServer worldServer = server.func_71218_a(player.field_71093_bK);

        //only where the player has broken the first block
        if(!canMine(player, p) || Blocks.field_150350_a != worldServer.func_180495_p(p._pos).func_177230_c()){
            return;//~startMine()
        }

        // Collection and stacking run after the whole group is broken, so they see every drop that
        // moveEntityItem pulled to the origin.
        breakAll(worldServer, player, p);
        if(AutoCollect){
            collectDrop(worldServer, player, p);
        }
        if(DropGather){
            stackItem(worldServer, player, p);
        }
    }

    /**
     * Stores the player's current main-hand stack in p.itemstack, which breakBlock later damages,
     * then requires a positive count, a known block that is not Blocks.field_150357_h, a listed
     * item and a listed block.
     */
    private static boolean canMine(EntityPlayer player, Packet_mod_MineAll p){
        p.itemstack = player.func_184614_ca();

        if(null != p.itemstack && null != p.block){
            if(p.itemstack.func_190916_E() <= 0){
                return false;//~canMine
            }else if(null == p.block || Blocks.field_150357_h == p.block){
                return false;//~canMine
            }

            //check allow item
            if(!isIdInList(p.itemstack.func_77973_b(), _itemIds)){
                return false;//~canMine
            }

            // For flag_rs requests, either of the paired blocks being found in _blockIds with
            // metadata -1 is enough, whichever one was actually hit.
            if(p.flag_rs){
                return (isIdInList(new BlockAndMetadata(Blocks.field_150450_ax, -1), _blockIds)
                        || isIdInList(new BlockAndMetadata(Blocks.field_150439_ay, -1), _blockIds));
            }else{
                //check allow block
                return isIdInList(new BlockAndMetadata(p.block, p.metadata), _blockIds);
            }
        }
        return false;
    }

    /**
     * The search box runs from 0.5 below to 1.5 above the origin's integer coordinates, a 2-block
     * cube around the origin block, where moveEntityItem placed the drops at its centre.
     */
    private static void collectDrop(World world, EntityPlayer entityplayer, Packet_mod_MineAll p){
        List<?> list = world.func_72839_b(entityplayer, new AxisAlignedBB(p._pos.func_177958_n() - 0.5D, p._pos.func_177956_o() - 0.5D, p._pos.func_177952_p() - 0.5D, p._pos.func_177958_n() + 1.5D, p._pos.func_177956_o() + 1.5D, p._pos.func_177952_p() + 1.5D));

        if(list == null || list.isEmpty()){return;}
        for(final Object o: list){
            final Entity entity = (Entity) o;
            if(!(entity instanceof EntityItem)){
                continue;
            }

            ((EntityItem) entity).func_174868_q();
            entity.func_70100_b_(entityplayer);
        }
    }
    /**
     * For each live item entity in the origin block's unit cube, every later live entity with the
     * same item and damage adds its count to it and is removed; for example, counts 5, 3 and 2
     * leave the first holding 10.
     */
    private static void stackItem(World world, EntityPlayer entityplayer, Packet_mod_MineAll p){
        List<?> list = world.func_72839_b(entityplayer, new AxisAlignedBB(p._pos.func_177958_n(),   p._pos.func_177956_o(),   p._pos.func_177952_p(), p._pos.func_177958_n() + 1.0D, p._pos.func_177956_o() + 1.0D, p._pos.func_177952_p() + 1.0D));

        if(list == null || list.isEmpty()){
            return;
        }

        for(int i=0; i<list.size(); i++){
            final Entity entity1 = (Entity) list.get(i);
            if(!(entity1 instanceof EntityItem) || entity1.field_70128_L){
                continue;
            }

            final EntityItem   e1      = (EntityItem)entity1;
            final ItemStack    e1Item  = e1.func_92059_d();
            final int          e1Damage = e1Item.func_77952_i();

            for(int j=i+1; j<list.size(); j++){
                final Entity entity2 = (Entity) list.get(j);
                if(!(entity2 instanceof EntityItem) || entity2.field_70128_L){
                    continue;
                }

                final EntityItem   e2      = (EntityItem)entity2;
                final ItemStack    e2Item  = e2.func_92059_d();
                final int          e2Damage = e2Item.func_77952_i();

                if(e1Item.func_77973_b() == e2Item.func_77973_b() && e1Damage==e2Damage){
                    e1Item.func_190917_f(e2Item.func_190916_E());
                    entity2.func_70106_y();
                }
            }

            // The modified stack is stored back on the entity even when nothing was merged into
            // it.
            e1.func_92058_a(e1Item);
        }
    }

    /**
     * Seeds p.position with the origin's matching neighbours, then breaks one queued position per
     * breakBlock call until it returns false, either on an empty queue or when Durability 2 runs
     * out of tool.
     */
    private static void breakAll(World world, EntityPlayer player, Packet_mod_MineAll p)
    {
        checkConnection(world, p._pos, p);
        while(breakBlock(world, player, p));

        p.position.clear();
    }

    /**
     * Queues each of the six face neighbours of pos that checkBlock accepts; the is/ie, js/je and
     * ks/ke flags stop stepping in one direction when pos lies on a limit plane.
     */
    private static void checkConnection(World world, BlockPos pos, Packet_mod_MineAll p)
    {
        int is = 1;
        int ie = 1;
        int js = 1;
        int je = 1;
        int ks = 1;
        int ke = 1;
        int metadata;

        // With Limiter 6 and origin x 100, pos at 97 stops stepping to lower x and pos at 103 to
        // higher x; since x changes one step at a time, the group stays within 97 to 103.
        if(Limiter != 0){
            if(p._pos.func_177958_n() - Limiter / 2 == pos.func_177958_n()){
                is = 0;
            }
            if(p._pos.func_177958_n() + Limiter / 2 == pos.func_177958_n()){
                ie = 0;
            }
            if(p._pos.func_177956_o() - Limiter / 2 == pos.func_177956_o()){
                js = 0;
            }
            if(p._pos.func_177956_o() + Limiter / 2 == pos.func_177956_o()){
                je = 0;
            }
            if(p._pos.func_177952_p() - Limiter / 2 == pos.func_177952_p()){
                ks = 0;
            }
            if(p._pos.func_177952_p() + Limiter / 2 == pos.func_177952_p()){
                ke = 0;
            }
        }

        // Blocking downward steps at the origin's level also excludes everything below, since y
        // changes by only one per step.
        if(!DestroyUnder && p._pos.func_177956_o() == pos.func_177956_o()){
            js = 0;
        }
        for(int xi = -is; xi <= ie; xi++){
            for(int yi = -js; yi <= je; yi++){
                for(int zi = -ks; zi <= ke; zi++){
                    // Only offsets with exactly one non-zero axis pass, which leaves the six face
                    // neighbours, so diagonal blocks are never joined.
                    if(Math.abs(xi) + Math.abs(yi) + Math.abs(zi) != 1){
                        continue;
                    }

                    BlockPos pos2 = pos.func_177982_a(xi, yi, zi);
                    final IBlockState block = world.func_180495_p(pos2);
                    metadata = getMetaFromBlockState(block);
                    // Neighbours are queued without a seen check; breakBlock rechecks each polled
                    // position against the world before acting on it.
                    if(checkBlock(block.func_177230_c(), metadata, p)){
                        p.position.offer(pos2);
                    }
                }
            }
        }
    }
    /**
     * Handles one queued position and returns whether breakAll should keep going; a position that
     * no longer matches is skipped but still returns true.
     */
    private static boolean breakBlock(World world, EntityPlayer entityplayer, Packet_mod_MineAll p){
        int metadata;

        final BlockPos pos = p.position.poll();
        if(pos == null){
            return false;//~breakBlock()
        }

        final IBlockState state = world.func_180495_p(pos);
        metadata = getMetaFromBlockState(state);

        if(checkBlock(state.func_177230_c(), metadata, p)){
            final BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(world, pos, state, entityplayer);
            // A cancelled BreakEvent leaves the block standing and does not expand from it, but
            // the loop still continues with the rest of the queue.
            if(MinecraftForge.EVENT_BUS.post(event)){
                return true;//~breakBlock() protected: leave it
            }
            // canHarvest is evaluated while the tool is still held, before this break damages or
            // empties it.
            final boolean canHarvest = state.func_177230_c().canHarvestBlock(world, pos, entityplayer);
            // Durability 1 or 2 damages the stack captured in canMine, and the hand is emptied
            // once its count reaches 0; Durability 0 never touches the tool.
            if((1 == Durability || 2 == Durability) && null != entityplayer.func_184586_b(entityplayer.func_184600_cs())){
                p.itemstack.func_179548_a(world, state, pos, entityplayer);
                if(p.itemstack.func_190916_E() <= 0){
                    entityplayer.func_184611_a(entityplayer.func_184600_cs(), ItemStack.field_190927_a);
                }
            }

            //the held stack may change right after this, so keep a copy
            ItemStack heldItem = (null == entityplayer.func_184614_ca()) ? null : entityplayer.func_184614_ca().func_77946_l();

            if(canHarvest){
                state.func_177230_c().func_180657_a(world, entityplayer, pos, state, world.func_175625_s(pos), heldItem);
            }
            // exp
            try{
                state.func_177230_c().func_180637_b(world, pos, event.getExpToDrop());
            }catch(Exception e){
            }
            world.func_175698_g(pos);

            // Each break's drops are moved to the origin's centre, so collectDrop and stackItem,
            // which look only near the origin, can find them.
            if(DropGather||AutoCollect){
                moveEntityItem(world, entityplayer, pos, p._pos);
            }

            // With Durability 2 the run stops as soon as the hand is empty, leaving the rest of
            // the queue standing; with 1 it goes on until the queue is exhausted.
            if(2 == Durability && (null == entityplayer.func_184586_b(entityplayer.func_184600_cs())
                    || entityplayer.func_184586_b(entityplayer.func_184600_cs()).func_190926_b())){
                return false;//~breakBlock()
            }

            // Expanding from each broken block is what grows the group beyond the origin's direct
            // neighbours.
            checkConnection(world, pos, p);
        }
        return true;//~breakBlock()
    }

    /**
     * Normal requests need the exact block and metadata recorded in the packet; flag_rs requests
     * accept either of the paired blocks at any metadata.
     */
    private static boolean checkBlock(Block block, int metadata, Packet_mod_MineAll p){
        if(block == null){
            return false;//~checkBlock()
        }
        if(!p.flag_rs){
            if(block != p.block || p.metadata != metadata){
                return false;//~checkBlock()
            }
        }else{
            if(block != Blocks.field_150450_ax && block != Blocks.field_150439_ay){
                return false;//~checkBlock()
            }
        }
        return true;//~checkBlock()
    }

    /**
     * Moves live item entities inside the broken block's unit cube to 0.5 past each coordinate of
     * the origin, the centre of the origin block.
     */
    private static void moveEntityItem(World world, EntityPlayer entityplayer, BlockPos from, BlockPos to){
        final List<?> list = world.func_72839_b(entityplayer, new AxisAlignedBB(from.func_177958_n(), from.func_177956_o(), from.func_177952_p(), from.func_177958_n() + 1, from.func_177956_o() + 1, from.func_177952_p() + 1));
        if(null == list || list.isEmpty()){
            return;
        }

        for(final Object o: list){
            final Entity e = (Entity)o;
            if(!(e instanceof EntityItem)|| e.field_70128_L){continue;}
            e.func_70107_b(to.func_177958_n() + 0.5, to.func_177956_o() + 0.5, to.func_177952_p() + 0.5);
        }
    }

    /**
     * Relies on the elements' equals, which for blocks means BlockAndMetadata's own comparison.
     */
    private static boolean isIdInList(Object o, List<Object> list){
        return list.indexOf(o) >= 0;
    }

    /**
     * Each comma-separated entry is tried as given, then for blocks split into name and metadata,
     * then with "minecraft:" prepended; for example, "stone:smooth_diorite", if not found as
     * given, becomes name "stone" with metastr "smooth_diorite", and then "minecraft:stone".
     */
    private static List<Object> idStringToList(String s, boolean isBlock){
        final Pattern ptn = Pattern.compile("^(.*):(.*)$");
        List<Object> result = new ArrayList<Object>();
        String[] ids = s.split(",");
        for(String id: ids){
            String metastr = null;
            Object b = null;
            id = id.trim();

            b = isBlock ? Block.func_149684_b(id) : Item.func_111206_d(id);

            if(null == b){
                //check struct like "[name]:[metadata]"
                if(isBlock){
                    final Matcher matcher = ptn.matcher(id);

                    // The first group is greedy, so "minecraft:stone:granite" splits into
                    // "minecraft:stone" and "granite".
                    if(matcher.matches()){
                        id     = matcher.group(1);
                        metastr = matcher.group(2);
                    }
                }

                //try again
                b = isBlock ? Block.func_149684_b(id) : Item.func_111206_d(id);

                //add "minecraft:"
                if(null == b){
                    id = "minecraft:" + id;

                    b = isBlock ? Block.func_149684_b(id) : Item.func_111206_d(id);
                }
            }
            if(null != b){
                if(isBlock){
                    // Entries that resolve to Blocks.field_150350_a are left out of the list.
                    if(Blocks.field_150350_a != b){
                        final Block block = (Block)b;
                        // metastr stays null unless the name:meta split happened, in which case
                        // convertMetaString gives -1.
                        BlockAndMetadata bam = new BlockAndMetadata(block, convertMetaString(block, metastr));
                        result.add(bam);
                    }
                }else{
                    result.add(b);
                }
            }
        }
        return result;
    }

    /**
     * Falls back to 0 when the block rejects the state with IllegalArgumentException, so such
     * states compare as metadata 0.
     */
    static int getMetaFromBlockState(IBlockState state){
         int metadata;
         try{
             metadata=state.func_177230_c().func_176201_c(state);
         }catch(IllegalArgumentException e){
             metadata=0;
         }
         return metadata;
    }

    private static final Pattern ptnNum = Pattern.compile("^[0-9]+$");

    //convert string to meta
    static int convertMetaString(Block b, String s){
        // A null block or null text yields -1, which is how entries without a metadata suffix are
        // stored.
        if(null == b || null == s){return -1;}
        s = s.trim();

        //number only?
        if(ptnNum.matcher(s).matches()){
            // Digit strings too long for an int throw, are caught, and fall through to the name
            // lookup.
            try{
                return Integer.parseInt(s, 10);
            }catch(Exception e){
            }
        }

        //lookup field: static & public & PropertyEnum
        Class<?> enumCls = null;
        // Only fields declared on the block's exact class are searched, and the first public
        // static PropertyEnum found decides the enum type; if reading it fails, the result is -1.
        for(final Field f: b.getClass().getDeclaredFields()){
            if(0 == (f.getModifiers() & Modifier.PUBLIC)){
                continue;
            }
            if(0 == (f.getModifiers() & Modifier.STATIC)){
                continue;
            }
            if(PropertyEnum.class != f.getType()){
                continue;
            }
            try{
                enumCls = ((PropertyEnum)f.get(null)).func_177699_b();
            }catch(Exception e){
                e.printStackTrace();
            }
            break;
        }
        if(null == enumCls){
            return -1;
        }

        //lookup items in enum type
        for(final Object o: enumCls.getEnumConstants()){
            // Constants are matched by func_176610_l ignoring case; the first declared
            // zero-argument int method on the constant's class supplies the number.
            if(!(o instanceof IStringSerializable)){
                continue;
            }
            final String name=((IStringSerializable)o).func_176610_l();
            if(s.equalsIgnoreCase(name)){
                final Class<?> c = o.getClass();
                //lookup get integer method
                for(final Method method: c.getDeclaredMethods()){
                    if(method.getReturnType() == Integer.TYPE && 0 == method.getParameterTypes().length){
                        try{
                            return (Integer)method.invoke(o);
                        }catch(Exception e){
                            // A failing invoke is logged, and the search moves on to the next
                            // method or constant.
                            FMLLog.log.warn(e.toString());
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Logs, for each registered block that has properties, one line per distinct metadata with the
     * registry name, its property=value pairs and the number, so users can read off values for use
     * after the colon in blockIds.
     */
    static void outputAllMetadataName(){
        final StringBuilder sb=new StringBuilder();
        final StringBuilder sbProp=new StringBuilder();

        final SortedMap<Integer, IBlockState> mapMetaBlockState=new TreeMap<Integer, IBlockState>();

        sb.append("[all meta blocks]\n");
        for(final ResourceLocation key: Block.field_149771_c.func_148742_b()){
            final Object o=Block.field_149771_c.func_82594_a(key);
            if(!(o instanceof Block)){
                continue;
            }

            //common block
            final Block b=(Block)o;
            final ImmutableList<IBlockState> validStates=b.func_176194_O().func_177619_a();
            if(null == validStates || validStates.isEmpty()){
                continue;
            }

            //create map for metadata, because valid-states contains same metadata.
            mapMetaBlockState.clear();
            for(final IBlockState ibs: validStates){
                int meta=0;
                try{
                    // States whose metadata lookup throws are skipped, and the first state seen
                    // for each number is the one printed.
                    meta=b.func_176201_c(ibs);
                }catch(Exception e){
                    continue;
                }
                if(mapMetaBlockState.containsKey(meta)){
                    continue;
                }
                mapMetaBlockState.put(meta, ibs);
            }

            // TreeMap iteration prints each block's lines in ascending metadata order.
            for(final Integer meta: mapMetaBlockState.keySet()){
                final IBlockState ibs=mapMetaBlockState.get(meta);
                final Collection<IProperty<?>> properties=ibs.func_177227_a();
                // A state without properties produces no line.
                if(null == properties || properties.isEmpty()){
                    continue;
                }

                sbProp.setLength(0);
                for(final IProperty<?> property: properties){
                    if(null == property){
                        continue;
                    }
                    final Comparable<?> value=ibs.func_177229_b(property);
                    if(sbProp.length()>=1){
                        sbProp.append(',');
                    }
                    sbProp.append(property.func_177701_a()).append('=').append(null==value ? "[null]" : value.toString());
                }
                if(sbProp.length() <= 0){
                    continue;
                }

                sb.append(String.format("%s:%s (metadata=%d)\n", key.toString(), sbProp.toString(), meta));
            }
        }

        // The whole listing is logged at info level as a single message.
        FMLLog.log.info(sb.toString());
    }
}
