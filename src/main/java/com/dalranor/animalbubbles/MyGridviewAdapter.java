/*
 * Supplies grid cells for a list of title strings. Each cell is inflated from R.layout.mobile, and
 * its label shows the title. Its image is chosen by comparing the title against a fixed chain of
 * exact string matches. The adapter holds only the context used for inflation and the caller's
 * list, which it keeps by reference. Because of that, the grid's size and contents follow that
 * list as it stands when each cell is built. getCount tells the grid how many positions exist, and
 * getView is then called for positions inside that range.
 */
package com.dalranor.animalbubbles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyGridviewAdapter extends BaseAdapter {
	 
    /**
     * Used only to obtain the LayoutInflater system service in getView.
     */
    private final Context context;
    /**
     * Stored by reference, not copied, so adding or removing titles in the caller's list changes
     * what getCount reports and what getView shows. Every entry must be non-null, since getView
     * calls equals on each one.
     */
    private final ArrayList<String> mobileValues;
 
    public static void notifyDataChanged(){
    }

    /**
     * Neither argument is checked here: a null list fails later in getCount, and a null context
     * fails on the first getView.
     */
    public MyGridviewAdapter(Context context, ArrayList<String> values) {
      this.context = context;
      this.mobileValues = values;
    }
    
    @Override
    public int getCount(){
    	// Sets the valid position range for getView at 0 to size minus 1. An empty list yields 0,
    	// so the grid asks for no cells at all.
    	return mobileValues.size();
    }
    
    @Override
    public Object getItem(int position){
    	return null;
    }
    
    @Override
    public long getItemId(int position){
    	return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
                LayoutInflater inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 
                // convertView is ignored and no parent is passed, so every call builds a new cell
                // from R.layout.mobile and hands it back for the grid to attach.
                View gridView = inflater.inflate(R.layout.mobile, null);
                // findViewById on the freshly inflated cell searches only that cell, so the label
                // and image found here belong to this position alone.
                TextView textView = gridView
                                .findViewById(R.id.grid_item_label);
                // Shows the raw title, trailing space included; a position outside 0 to getCount
                // minus 1 throws IndexOutOfBoundsException at this get.
                textView.setText(mobileValues.get(position));
                
                ImageView imageView = gridView
                                .findViewById(R.id.grid_item_image);
                
                //reads-in the mobileValues and assigns images to all mobileValues strings for matching
                final String s = mobileValues.get(position);
                // The chain uses exact, case-sensitive equals, so at most one branch runs and it
                // alone sets the image. For example "Colors" picks color96, "Colors " with one
                // trailing space picks color96z, and "colors" matches nothing. A title that
                // matches no branch leaves the ImageView as the layout inflated it.
                if (s.equals("Feed the Baby")) {
                        imageView.setImageResource(R.drawable.feeda);
                }else if (s.equals("Feed the Baby ")) {
                        imageView.setImageResource(R.drawable.feedaz);
                }else if (s.equals("Cars for Kids")) {
                        imageView.setImageResource(R.drawable.c4ka);
                }else if (s.equals("Cars for Kids ")) {
                        imageView.setImageResource(R.drawable.c4kaz);
                }else if (s.equals("Colors")) {
                        imageView.setImageResource(R.drawable.color96);
                }else if (s.equals("Colors ")) {
                        imageView.setImageResource(R.drawable.color96z);
                }else if (s.equals("ABC Animals")) {
                        imageView.setImageResource(R.drawable.abcaa);
                }else if (s.equals("ABC Animals ")) {
                        imageView.setImageResource(R.drawable.abcaaz);
                }else if (s.equals("Christmas")) {
                        imageView.setImageResource(R.drawable.chrisicon96);
                }else if (s.equals("Christmas ")) {
                        imageView.setImageResource(R.drawable.chrisicon96z);
                }else if (s.equals("Memory Match")) {
                        imageView.setImageResource(R.drawable.match96);
                }else if (s.equals("Memory Match ")) {
                        imageView.setImageResource(R.drawable.match96z);
                }else if (s.equals("ABC Letters")) {
                        imageView.setImageResource(R.drawable.abcla);
                }else if (s.equals("ABC Letters ")) {
                        imageView.setImageResource(R.drawable.abclaz);
                }else if (s.equals("Piano Fun")) {
                        imageView.setImageResource(R.drawable.piano96);
                }else if (s.equals("Piano Fun ")) {
                        imageView.setImageResource(R.drawable.piano96z);
                }else if (s.equals("Baby Phone")) {
                        imageView.setImageResource(R.drawable.phone96);
                }else if (s.equals("Baby Phone ")) {
                        imageView.setImageResource(R.drawable.phone96z);
                }else if (s.equals("Sleep Sound")) {
                    imageView.setImageResource(R.drawable.sleep96);
                }else if (s.equals("Sleep Sound ")) {
                    imageView.setImageResource(R.drawable.sleep96z);
                }else if (s.equals("Shape Puzzles")) {
                    imageView.setImageResource(R.drawable.dnd96);
                }else if (s.equals("Shape Puzzles ")) {
                    imageView.setImageResource(R.drawable.dnd96z);
                }else if (s.equals("Dots")) {
                    imageView.setImageResource(R.drawable.dots96);
                }else if (s.equals("Dots ")) {
                        imageView.setImageResource(R.drawable.dots96z);
                }else if (s.equals("Fireworks")) {
                    imageView.setImageResource(R.drawable.fw96);
                }else if (s.equals("Fireworks ")) {
                    imageView.setImageResource(R.drawable.fw96blank);
                }else if (s.equals("Drums")) {
                    imageView.setImageResource(R.drawable.drums96);
                }else if (s.equals("Drums ")) {
                    imageView.setImageResource(R.drawable.drums96z);
                }else if (s.equals("Learn Shapes")) {
                    imageView.setImageResource(R.drawable.shapes96);
                }else if (s.equals("Learn Shapes ")) {
                    imageView.setImageResource(R.drawable.shapes96z);
                }else if (s.equals("Dress Up")) {
                    imageView.setImageResource(R.drawable.dress96);
                }else if (s.equals("Dress Up ")) {
                    imageView.setImageResource(R.drawable.dress96z);
                }else if (s.equals("Scratch Scenes")) {
                    imageView.setImageResource(R.drawable.scratchland96);
                }else if (s.equals("Scratch Scenes ")) {
                    imageView.setImageResource(R.drawable.scratchland96z);
                }else if (s.equals("Scratch Game")) {
                    imageView.setImageResource(R.drawable.scratch296);
                }else if (s.equals("Scratch Game ")) {
                    imageView.setImageResource(R.drawable.scratch296z);
                }else if (s.equals("Balloons")) {
                    imageView.setImageResource(R.drawable.balloon96);
                }else if (s.equals("Balloons ")) {
                    imageView.setImageResource(R.drawable.balloon96z);
                }else if (s.equals("Animal Bubbles")) {
                    imageView.setImageResource(R.drawable.bubble96);
                }else if (s.equals("Animal Bubbles ")) {
                    imageView.setImageResource(R.drawable.bubble96z);
                }else if (s.equals("Undersea Adventure")) {
                    imageView.setImageResource(R.drawable.undersea96);
                }else if (s.equals("Undersea Adventure ")) {
                    imageView.setImageResource(R.drawable.undersea96z);
                }else if (s.equals("Peekaboo")) {
                    imageView.setImageResource(R.drawable.peek96);
                }else if (s.equals("Peekaboo ")) {
                    imageView.setImageResource(R.drawable.peek96z);
                }else if (s.equals("Peekaboo Farm")) {
                    imageView.setImageResource(R.drawable.peekfarm);
                }else if (s.equals("Peekaboo Farm ")) {
                    imageView.setImageResource(R.drawable.peekfarmz);
                }else if (s.equals("Princess Game")) {
                    imageView.setImageResource(R.drawable.sprin);
                }else if (s.equals("Princess Game ")) {
                    imageView.setImageResource(R.drawable.sprinz);
                }else if (s.equals("Transport Game")) {
                    imageView.setImageResource(R.drawable.cars);
                }else if (s.equals("Transport Game ")) {
                    imageView.setImageResource(R.drawable.carsz);
                }else if (s.equals("Animal Game")) {
                    imageView.setImageResource(R.drawable.sanimal);
                }else if (s.equals("Animal Game ")) {
                    imageView.setImageResource(R.drawable.sanimalz);
                }else if (s.equals("Burger")) {
                    imageView.setImageResource(R.drawable.burger144);
                }else if (s.equals("Burger ")) {
                    imageView.setImageResource(R.drawable.burger144z);
                }else if (s.equals("Fishing Match")) {
                    imageView.setImageResource(R.drawable.fishing144);
                }else if (s.equals("Fishing Match ")) {
                    imageView.setImageResource(R.drawable.fishing144z);
                }else if (s.equals("Piggy Rescue")) {
                    imageView.setImageResource(R.drawable.piggy144);
                }else if (s.equals("Piggy Rescue ")) {
                    imageView.setImageResource(R.drawable.piggy144z);
                }else if (s.equals("Animal Phone")) {
                    imageView.setImageResource(R.drawable.phonean144);
                }else if (s.equals("Animal Phone ")) {
                    imageView.setImageResource(R.drawable.phonean144z);
                }else if (s.equals("Piano Deluxe")) {
                    imageView.setImageResource(R.drawable.piano2);
                }else if (s.equals("Piano Deluxe ")) {
                    imageView.setImageResource(R.drawable.piano2z);
                }else if (s.equals("Match n Spell")) {
                    imageView.setImageResource(R.drawable.abcmatch);
                }else if (s.equals("Match n Spell ")) {
                    imageView.setImageResource(R.drawable.abcmatchz);
                }else if (s.equals("Baby Goes Shopping")) {
                    imageView.setImageResource(R.drawable.shop);
                }else if (s.equals("Baby Goes Shopping ")) {
                    imageView.setImageResource(R.drawable.shopz);
                }else if (s.equals("Fun Play Puzzles")) {
                    imageView.setImageResource(R.drawable.funplay);
                }else if (s.equals("Fun Play Puzzles ")) {
                    imageView.setImageResource(R.drawable.funplayz);
                }else if (s.equals("Fun Effects")) {
                    imageView.setImageResource(R.drawable.cpiano);
                }else if (s.equals("Fun Effects ")) {
                    imageView.setImageResource(R.drawable.cpianoz);
                }else if (s.equals("Fun Effects+")) {
                    imageView.setImageResource(R.drawable.cpianopaid);
                }else if (s.equals("Piano Deluxe+")) {
                    imageView.setImageResource(R.drawable.piano3);
                }else if (s.equals("Feed the Baby 2")) {
                    imageView.setImageResource(R.drawable.ftb2);
                }else if (s.equals("Feed the Baby 2 ")) {
                    imageView.setImageResource(R.drawable.ftb2z);
                }else if (s.equals("Math Fish")) {
                    imageView.setImageResource(R.drawable.numbers1);
                }else if (s.equals("Math Fish ")) {
                    imageView.setImageResource(R.drawable.numbers1z);
                }else if (s.equals("Math Fish+")) {
                    imageView.setImageResource(R.drawable.numbers1paid);
                }else if (s.equals("Letter Tracing")) {
                    imageView.setImageResource(R.drawable.trace);
                }else if (s.equals("Letter Tracing ")) {
                    imageView.setImageResource(R.drawable.tracez);
                }else if (s.equals("Reveal Puzzles")) {
                    imageView.setImageResource(R.drawable.reveal);
                }else if (s.equals("Reveal Puzzles ")) {
                    imageView.setImageResource(R.drawable.revealz);
                }else if (s.equals("Easy Coloring")) {
                    imageView.setImageResource(R.drawable.coloring144);
                }else if (s.equals("Easy Coloring ")) {
                    imageView.setImageResource(R.drawable.coloring144z);
                }else if (s.equals("Touch Painting")) {
                    imageView.setImageResource(R.drawable.scratchpainting);
                }else if (s.equals("Touch Painting ")) {
                    imageView.setImageResource(R.drawable.scratchpaintingz);
                }else if (s.equals("Animal Sounds")) {
                    imageView.setImageResource(R.drawable.asounds);
                }else if (s.equals("Animal Sounds ")) {
                    imageView.setImageResource(R.drawable.asoundsz);
                }else if (s.equals("Kitchen Party")) {
                    imageView.setImageResource(R.drawable.kparty);
                }else if (s.equals("Kitchen Party ")) {
                    imageView.setImageResource(R.drawable.kpartyz);
                }else if (s.equals("Doll House")) {
                    imageView.setImageResource(R.drawable.house1);
                }else if (s.equals("Doll House ")) {
                    imageView.setImageResource(R.drawable.house1z);
                }else if (s.equals("Doll House Deluxe")) {
                    imageView.setImageResource(R.drawable.house1paid);
                }else if (s.equals("Dinosaur Dig")) {
                    imageView.setImageResource(R.drawable.dinodig);
                }else if (s.equals("Dinosaur Dig ")) {
                    imageView.setImageResource(R.drawable.dinodigz);
                }else if (s.equals("Touch and Make")) {
                    imageView.setImageResource(R.drawable.tandm);
                }else if (s.equals("Touch and Make ")) {
                    imageView.setImageResource(R.drawable.tandmz);
                }else if (s.equals("Piggy Evolution")) {
                    imageView.setImageResource(R.drawable.pigevo1);
                }else if (s.equals("Piggy Evolution ")) {
                    imageView.setImageResource(R.drawable.pigevo1z);
                }else if (s.equals("Panda Evolution")) {
                    imageView.setImageResource(R.drawable.evo1);
                }else if (s.equals("Panda Evolution ")) {
                    imageView.setImageResource(R.drawable.evo1z);
                }else if (s.equals("Dinosaur Learning")) {
                    imageView.setImageResource(R.drawable.dinolearn);
                }else if (s.equals("Dinosaur Learning ")) {
                    imageView.setImageResource(R.drawable.dinolearnz);
                }else if (s.equals("Learn to Count")) {
                    imageView.setImageResource(R.drawable.ltcount);
                }else if (s.equals("Learn to Count ")) {
                    imageView.setImageResource(R.drawable.ltcountz);
                }else if (s.equals("Balloons Paid")) {
                    imageView.setImageResource(R.drawable.balloonpaid);
                }else if (s.equals("Learn to Count Animals")) {
                    imageView.setImageResource(R.drawable.ltca);
                }else if (s.equals("Learn to Count Animals ")) {
                    imageView.setImageResource(R.drawable.ltcaz);
                }else if (s.equals("Animal Shape Puzzles")) {
                    imageView.setImageResource(R.drawable.animalpuzzles144);
                }else if (s.equals("Animal Shape Puzzles ")) {
                    imageView.setImageResource(R.drawable.animalpuzzles144z);
                }else if (s.equals("Grumpy Farmer")) {
                    imageView.setImageResource(R.drawable.gfarmer);
                }else if (s.equals("Grumpy Farmer ")) {
                    imageView.setImageResource(R.drawable.gfarmerz);
                }else if (s.equals("Car ABCs")) {
                    imageView.setImageResource(R.drawable.cart);
                }else if (s.equals("Car ABCs ")) {
                    imageView.setImageResource(R.drawable.cartz);
                }else if (s.equals("Dress Up Deluxe")) {
                    imageView.setImageResource(R.drawable.dress96);
                }else if (s.equals("Backyard Cleanup")) {
                    imageView.setImageResource(R.drawable.clean);
                }else if (s.equals("Backyard Cleanup ")) {
                    imageView.setImageResource(R.drawable.cleanz);
                }else if (s.equals("Cleanup Deluxe")) {
                    imageView.setImageResource(R.drawable.cleanpaid);
                }else if (s.equals("Doll House Princess")) {
                    imageView.setImageResource(R.drawable.housep);
                }else if (s.equals("Doll House Princess ")) {
                    imageView.setImageResource(R.drawable.housepz);
                }else if (s.equals("Doll House Princess+")) {
                    imageView.setImageResource(R.drawable.houseppaid);
                }else if (s.equals("Car Racer")) {
                    imageView.setImageResource(R.drawable.cartonly);
                }else if (s.equals("Car Racer ")) {
                    imageView.setImageResource(R.drawable.cartonlyz);
                }else if (s.equals(" ")) {
                    imageView.setImageResource(R.drawable.clear);

                }
                // Returned without a parent; the grid attaches it at this position.
                return gridView;
    }
}
