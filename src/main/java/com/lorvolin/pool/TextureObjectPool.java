/*
 * Moves actors between a free stack and an active ring. acquire takes one actor from free and
 * appends it to the ring. update advances and scans the ring, queues actors that are inactive or,
 * for a cullable pool, that pass the camera test, and then returns them to free in one flush.
 * Removals are deferred because removeAt shifts later elements and would disturb the index loop. A
 * pending-add stack is drained into the ring by flushAdds and counted by totalCount.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.BaseActor;
import com.lorvolin.core.ScrollCamera;

public class TextureObjectPool{
    boolean debug;
    RingDeque active;
    TextureStack free;
    TextureStack adds;
    TextureStack deletes;
    ScrollCamera camera;
    String name;
    boolean cullable;

    public TextureObjectPool(int capacity,String name, ScrollCamera camera,boolean cullable){
    active=new RingDeque(capacity);
    free=new TextureStack(capacity);
    adds=new TextureStack(capacity);
    deletes=new TextureStack(capacity);
    this.name=name;
    this.camera=camera;
    this.cullable=cullable;
    debug=false;
    }

    public BaseActor acquire(){
        // An empty free stack yields null, which is returned to the caller without touching the
        // ring.
        BaseActor actor=free.pop();
        if(actor!=null){
            active.pushBack(actor);
        }else{
            h_2.a.a_("!!!!!!!!! NO OBJECT LEFT ","ActiveData Size="+active.size()+";InActive="+free.size());
        }
        return actor;
    }

    public void update(float delta){
       active.updateAll(delta);

       for(int i=0;i<active.size();i++){

          boolean delete=false;
          if(!active.get(i).isActive()){
              if(debug&&name.equals("Extended")){
                  h_2.a.a_("TextureObjectPool Update "+name,"todelete="+i);
               }
              delete = true;
          }else{
           if(cullable&&active.get(i).contains(camera.getCamera())){
               delete=true;
           }

          }
          if(delete){
              queueDeletionAt(i);
          }

       }
       flushDeletes();

    }

    public void queueDeletionAt(int index){
        if(debug&& this.name.equals("Single")){
            h_2.a.a_("~~~~~~~~~TextureObjectPool QueueForDeletion (INDEX)"+name,"PUSHED"+index);
        }
        BaseActor actor= active.get(index);
        // The actor is marked inactive before it is queued, so actors queued here always pass
        // flushDeletes' isActive check.
        actor.setActive(false);
        queueDeletion(actor);
    }
    public void draw(u batch){
        active.drawAll(batch);
    }

    public void release(BaseActor actor){
        free.push(actor);
    }

    // Returns the capacity of the active ring.
    public int size(){
        return active.capacity();
    }

    public void addActive(BaseActor actor) {
        active.pushBack(actor);
    }

    void flushAdds(){
        while(adds.size()>0){
        BaseActor pop=adds.pop();
        active.pushBack(pop);
        if(debug&& this.name.equals("Single")){
            h_2.a.a_("TextureObjectPool UpdateAddQueue "+name,"ToAdd="+active.size()+";TEXSIZE="+pop.getWidth());
        }
        }
    }
    public void queueDeletion(BaseActor tex){
        if(tex!=null){
            deletes.push(tex);
            if(debug&& this.name.equals("Single")){
                h_2.a.a_("TextureObjectPool QueueForDeletion "+name,"TEXTURE PUSHED FOR DELETION");
            }
        }else{
            if(debug&& this.name.equals("Single")){
                h_2.a.a_("TextureObjectPool QueueForDeletion "+name,"Tex is null");
            }
        }

    }

    void flushDeletes(){
        while(deletes.size()>0){
            // Deletes are popped, so they are handled in the reverse of queue order. Each one is
            // located by equals, removed from the ring, and then pushed back onto free.
            BaseActor tex=deletes.pop();
            int index=active.indexOf(tex);


            active.removeAt(index);

            if(tex.isActive()){
                h_2.a.a_("TextureObjectPool UpdateDeleteQueue "+name,"WHAT THE HELL");
            }
            free.push(tex);
            if(debug&& this.name.equals("Extended")){
                h_2.a.a_("--> TextureObjectPool: UpdateDeleteQueue "+name, "total Size="+
                        (active.size()));
            }
        }
    }

    public void flush(){
    flushAdds();
    flushDeletes();
    }

    public int totalCount(){
        return active.size()+adds.size();
    }

    public BaseActor first(){

       return active.get(0);
    }
    public BaseActor last(){

        return active.get(active.size()-1);
    }

    public void releaseAll(){
        flushAdds();
        // Each active actor goes back to free before the ring is nulled. Queued deletes are
        // dropped because their actors have already been returned.
        for(int i=0;i<active.size();i++){
            free.push(active.get(i));
        }
        deletes.clear();
        active.clear();
    }
    public void reset(){
        // Unlike releaseAll, this returns no actor to free: the stacks only reset their heights
        // and the ring is nulled.
        adds.clear();
        deletes.clear();
        active.clear();
        free.clear();
    }

    void checkDuplicates(){
        for(int i=0;i< active.size();i++){
            for(int o=0;o<free.size();o++){
                // Compares ids across every pair of active and free actors; a match means one
                // actor sits in both.
                if(free.get(o).getId()==active.get(i).getId()){
                    h_2.a.a_("TextureObjectPool Update "+name,"STOP THE PRESS");
                }
        }
    }
    }

}
